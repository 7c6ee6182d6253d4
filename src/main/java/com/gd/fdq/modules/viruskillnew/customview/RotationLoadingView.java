/*
 * Spinning icon drawn by hand. onDraw rotates the bitmap about its centre by rotation degrees and,
 * while spinning is true, advances the angle by 10 and calls postInvalidate, so each frame
 * schedules the next. startSpinning starts this loop; stopSpinning and detaching end it after the
 * current frame. onMeasure sizes the view to the bitmap.
 */
package com.gd.fdq.modules.viruskillnew.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.gd.fdq.R;

public class RotationLoadingView extends View {
    public int resId = -1;
    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    public boolean clockwise;
    public int rotation;
    public PaintFlagsDrawFilter drawFilter;
    public boolean spinning;
    public int viewWidth;
    public int viewHeight;
    public Context context;

    public RotationLoadingView(Context context) {
        super(context);
        this.clockwise = true;
        this.context = context;
        initBitmap();
    }

    public RotationLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.clockwise = true;
        this.context = context;
        initBitmap();
    }

    public void setResId(int resId) {
        this.resId = resId;
        initBitmap();
        invalidate();
    }

    /**
     * A resId of -1 means unset, in which case the default virus rotation drawable is used.
     */
    private int getResID() {
        return this.resId == -1 ? R.drawable.virus_rotation_icon : this.resId;
    }

    public final void initBitmap() {
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        // The resource must be a BitmapDrawable; any other drawable type fails this cast.
        this.bitmap = ((BitmapDrawable) context.getResources().getDrawable(getResID())).getBitmap();
        this.invalidate();
    }

    public void onDetachedFromWindow() {
        this.stopSpinning();
        super.onDetachedFromWindow();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A bitmap that has been recycled is reloaded only while spinning; when the view is idle,
        // nothing is drawn.
        if (this.bitmap.isRecycled() && this.spinning) {
            this.initBitmap();
        }

        if (!this.bitmap.isRecycled()) {
            this.matrix.setRotate((float) this.rotation, (float) (this.bitmap.getWidth() / 2), (float) (this.bitmap.getHeight() / 2));
            canvas.setDrawFilter(this.drawFilter);
            canvas.drawBitmap(this.bitmap, this.matrix, null);
            if (this.spinning) {
                // The angle is advanced as a positive value and then signed for direction. For
                // example, 350 becomes 360 and is kept, and the next frame's 370 wraps to 0;
                // counterclockwise, -350 becomes -360.
                this.rotation = Math.abs(this.rotation) + 10;
                if (this.rotation > 360) {
                    this.rotation = 0;
                }

                this.rotation = this.clockwise ? this.rotation : -this.rotation;
                this.postInvalidate();
            }

        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and takes the bitmap's pixel size, so layout
        // constraints never scale the icon.
        this.viewWidth = this.bitmap.getWidth();
        this.viewHeight = this.bitmap.getHeight();
        this.setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    public void stopSpinning() {
        this.spinning = false;
    }

    public void startSpinning() {
        this.spinning = true;
        this.invalidate();
    }
}
