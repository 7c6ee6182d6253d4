/*
 * Inline image span that draws a bitmap vertically centred within its line of text. The
 * constructor wraps the bitmap in a drawable and fixes its bounds. getSize reports the image width
 * and reshapes the line's font metrics around the image. draw then shifts the canvas so the image
 * sits midway between the line's top and bottom.
 */
package com.adsdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image Span that centers to the text
 */
public class CenteredImageSpan extends ImageSpan {

    public Drawable drawable;
    public Context context;
    public int size;

    /**
     * A positive size forces the image into a size-by-size square. Zero or a negative size keeps
     * the bitmap's intrinsic dimensions.
     */
    public CenteredImageSpan(Context context, Bitmap bitmap, int size) {
        super(context, bitmap);

        this.context = context;
        this.size = size;

        if (context != null) {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } else {
            drawable = new BitmapDrawable(bitmap);
        }
        if (this.size > 0) {
            drawable.setBounds(0, 0, this.size, this.size);
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // save and restore bracket the translation, so text and spans drawn after this one start
        // from the unshifted origin.
        canvas.save();

        // 因为每行高度不一样，当绘制行数太多的时候，计算高度不太准确，
        // 这里根据每行的高度重新计算y，使图标尽量保持在中间
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        // The offset centres the image between the line's top and bottom. Example: top 0, bottom
        // 60 and an image height of 40 give (60 - 0 - 40) / 2 + 0 = 10, leaving 10 px above and 10
        // px below.
        canvas.translate(x, transY);

        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        Rect drawableBounds = getDrawable().getBounds();//原来的大小
        if (fm != null) {
            Paint.FontMetricsInt fmInt = paint.getFontMetricsInt();
            int fontHeight = fmInt.bottom - fmInt.top;//字体高度
            int drHeight = (drawableBounds.bottom - drawableBounds.top) / 2;//图标高度的一半
            int quarter = fontHeight / 4;
            // Ascent and descent are set so the image's height straddles the baseline, with its
            // midpoint a quarter of the font height above it. Example: font height 40 and image
            // height 32 give half-height 16 and quarter 10, so ascent is -26 and descent is 6.
            fm.ascent = -(drHeight + quarter);
            fm.top = fm.ascent;
            fm.descent = drHeight - quarter;
            fm.bottom = fm.descent;
        }
        // The advance width is the drawable's right bound, which is the size or the intrinsic
        // width chosen in the constructor.
        return drawableBounds.right;
    }
}
