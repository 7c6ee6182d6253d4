/*
 * Draws a draggable circular loupe over a parent view, showing an enlarged copy of what lay
 * beneath it when the parent was captured. The Builder collects size, scale, starting offset and
 * tint, and build() passes them to the main constructor. attachToParent adds the view to the
 * parent. On the first global layout after that, it places the view at the offset and snapshots
 * the parent into a bitmap wrapped in a BitmapShader. onDraw paints that shader through a scaling
 * matrix that follows the view's current x and y. onTouchEvent moves the view with the finger and
 * redraws, reporting moves and release to an optional listener.
 */
package com.gd.fdq.modules.screenshot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class MagnifierView extends View {

    /**
     * Defaults give a 300 by 300 view at 1.5x zoom placed at 0,0 with a red tint at alpha 32; a
     * parent left null makes the view fall back to the activity's content view.
     */
    public static class Builder {

        public Context context;
        public ViewGroup parent;
        public int width = 300;
        public int height = 300;
        public float scaleX = 1.5F;
        public float scaleY = 1.5F;
        public int offsetX = 0;
        public int offsetY = 0;
        public String borderColor = "#ff0000";
        public int alpha = 32;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSize(int w, int h) {
            this.width = w;
            this.height = h;
            return this;
        }

        public Builder setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder setScale2(float scale) {
            this.scaleX = scale;
            this.scaleY = scale;
            return this;
        }

        public Builder setBorderColor(String color) {
            this.borderColor = color;
            return this;
        }

        public Builder setAlpha(int alpha) {
            // Clamps the tint alpha into 0..200, so 255 becomes 200 and -5 becomes 0, while values
            // inside the range pass through.
            if(alpha >= 200)
                this.alpha = 200;
            else if(alpha < 0)
                this.alpha = 0;
            else
                this.alpha = alpha;
            return this;
        }

        public Builder setOffset(int x, int y) {
            // Only positive values are taken, so setOffset(-10, 40) keeps offsetX at its previous
            // value and sets offsetY to 40.
            if(x > 0) offsetX = x;
            if(y > 0) offsetY = y;
            return this;
        }

        public MagnifierView build() {
            return new MagnifierView(this, context);
        }
    }


    public interface MagnifierListener {
        void onMove();
        void onRelease();
    };

    public Activity activity;
    public ViewGroup parentView;
    public Bitmap bitmap;
    public BitmapShader shader;
    public int width;
    public int height;
    public float diameter;
    public int offsetX;
    public int offsetY;
    public float scaleX;
    public float scaleY;
    public String borderColor;
    public int alpha;

    public float startX = 0.0f;
    public float startY = 0.0f;

    public float touchDownRawX = 0.0f;
    public float touchDownRawY = 0.0f;
    public ViewTreeObserver treeObserver = null;
    public float minimumScale = 1.0f;
    public float maximumScale = 20.0f;
    public MagnifierListener listener;

    public MagnifierView(Builder builder, Context context) {
        super(context);
        // The cast requires an Activity context and throws ClassCastException otherwise; the
        // activity is also used to find the content view when no parent was given.
        this.activity = (Activity)context;
        parentView = builder.parent;
        if(null == parentView)
            parentView = (ViewGroup) activity.findViewById(android.R.id.content);
        this.height = builder.height;
        this.width = builder.width;
        scaleX = builder.scaleX;
        scaleY = builder.scaleY;
        borderColor = builder.borderColor;
        alpha = builder.alpha;
        offsetX = builder.offsetX;
        offsetY = builder.offsetY;
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // The circle uses the shorter side, so a 300 by 200 view draws a 200-pixel circle in its
        // top-left corner.
        diameter = (height > width) ? width : height;
    }

    /**
     * These constructors leave activity and parentView null, so attachToParent returns without
     * doing anything for views made this way.
     */
    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagnifierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getScale() {
        return scaleX;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the layout callback in attachToParent has captured the parent,
        // which also keeps the magnifier itself out of that capture.
        if(null == bitmap) return;
        Paint frame = new Paint();
        frame.setAntiAlias(true);
        frame.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, frame);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        // The matrix maps parent-bitmap pixels into this view: scale first, then shift by the view
        // position times the scale plus half the diameter times (scale - 1). With x = 100,
        // diameter 300 and scale 1.5 the shift is -(150 + 75) = -225, so the circle centre at 150
        // shows bitmap pixel (150 + 225) / 1.5 = 250, the parent pixel under that centre.
        Matrix mShaderMatrix = new Matrix();//矩阵
        mShaderMatrix.setScale(scaleX, scaleY);//设置缩放控制
        // 设置偏移控制（为了矩形截图与圆形的内容一致）
        mShaderMatrix.postTranslate(-(getX() * scaleX + diameter / 2 * (scaleX - 1)),
                -(getY() * scaleY + diameter / 2 * (scaleY - 1)));
        shader.setLocalMatrix(mShaderMatrix);
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor(borderColor));
        borderPaint.setAlpha(alpha);
        // The top circle is a filled translucent tint of borderColor, not a stroked outline; its
        // alpha overrides the colour's own alpha.
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, borderPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because event-relative coordinates shift as this view
        // moves. The new position is the touch-down position plus the finger's travel: start 100
        // with the finger moving from 400 to 460 gives 160.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = getX();
                startY = getY();
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if(null != listener) listener.onMove();
                setX(startX + (event.getRawX() - touchDownRawX));
                setY(startY + (event.getRawY() - touchDownRawY));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if(null != listener) listener.onRelease();
                break;
        }
        // Returning true for every action keeps the rest of the gesture's MOVE and UP events
        // coming to this view.
        return true;
    }

    public void setListener(MagnifierListener listener) {
        this.listener = listener;
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    /**
     * Turns on v's drawing cache, renders it and returns the cached bitmap; the cache stays
     * enabled afterwards.
     */
    public final Bitmap captureView(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    public void attachToParent() {
        // Returns early when there is no activity or parent, or when the view is already attached,
        // so repeated calls add it only once.
        if(null == activity || null == parentView || this.getParent() != null) return;
        parentView.addView(this);
        treeObserver = parentView.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The null check limits the capture to the first global layout after attaching;
                // the listener stays registered and later layouts do nothing.
                if(null == bitmap) {
                    setX(offsetX);
                    setY(offsetY);
                    bitmap = captureView(parentView);
                    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    invalidate();
                }
            }
        });
    }
}
