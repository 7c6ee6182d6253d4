/*
 * Draws a pill-shaped button: a rounded background, a progress fill growing from the left, and
 * centred text on top. The constructor reads colours and text from the ProgressButton styled
 * attributes. onSizeChanged stores the size and derives the corner radius. onDraw uses all of
 * these on every frame, and setProgress changes the fill and requests a redraw. When showPercent
 * is true, the background switches to progressColor and the text gains the percentage.
 */
package com.gd.fdq.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gd.fdq.R;

/**
 * 带有进度的按钮
 */
public class ProgressButton extends View {

    public int width;
    public int height;

    /**
     * 圆角
     */
    public int radius;

    /**
     * 显示百分比时的背景颜色
     */
    public int progressColor;

    /**
     * 背景颜色（同时用作进度条颜色）
     */
    public int backgroundColor;

    /**
     * 文本内容
     */
    public String text;

    /**
     * 文本大小
     */
    public int textSize;

    /**
     * 文本颜色
     */
    public int textColor;

    /**
     * 进度值
     */
    public float progress;

    /**
     * 是否显示百分比
     */
    public boolean showPercent;

    public Paint backgroundPaint;

    public Paint progressPaint;

    public Paint textPaint;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the styleable array. Each getColor falls back to an
        // app colour resource, and getDimension falls back to 16 px when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        if (typedArray != null) {
            progressColor = typedArray.getColor(0, getResources().getColor(2131034187));
            backgroundColor = typedArray.getColor(2, getResources().getColor(2131034189));
            text = typedArray.getString(3);
            textSize = (int) typedArray.getDimension(5, 16);
            textColor = typedArray.getColor(4, getResources().getColor(2131034491));
        }
        typedArray.recycle();
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        progressPaint = new Paint();
        // The fill keeps backgroundColor from construction. While showPercent is false it is the
        // same colour as the background, and it only stands out once onDraw paints the background
        // with progressColor.
        progressPaint.setColor(backgroundColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        showPercent = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        //先绘制按钮的背景
        RectF backgroundRectF = new RectF(0, 0, width, height);
        if (!showPercent) {
            backgroundPaint.setColor(backgroundColor);
        } else {
            backgroundPaint.setColor(progressColor);
        }
        canvas.drawRoundRect(backgroundRectF, radius, radius, backgroundPaint);
        //再绘制进度条
        if (width * progress / 100 <= radius) {//第一种情况 进度为半个圆内部
            RectF progressRectF = new RectF(0, 0, height, height);
            float sweepAngle = 180.0f * (progress * width / 100 / radius);
            //以180度为中心对称绘制
            canvas.drawArc(progressRectF, 180.0f - sweepAngle / 2, sweepAngle, false, progressPaint);
        } else if (width * progress / 100 < width - radius) {//进度为一个半圆 + 矩形
            canvas.drawArc(new RectF(0, 0, height, height), 90, 180, false, progressPaint);
            canvas.drawRect(new RectF(radius, 0, width * progress / 100, height), progressPaint);
        } else {//进度为两个半圆 + 矩形
            canvas.drawArc(new RectF(0, 0, height, height), 90, 180, false, progressPaint);
            canvas.drawRect(new RectF(radius, 0, width - radius, height), progressPaint);
            // excess runs from -radius, where the right cap is just reached, up to 0 at progress
            // 100. With width 400 and radius 50, progress 95 gives excess -20, start angle 90 -
            // 0.6 * 90 = 36 and sweep 288; progress 100 gives start 0 and a full 360-degree
            // circle.
            float excess = width * progress / 100 - width;
            float startAngle = (90 - (excess + radius) / radius * 180 / 2);//起始点的角度
            canvas.drawArc(new RectF(width - radius * 2, 0, width, height), startAngle, 360.0f - 2 * startAngle,
                    false, progressPaint);
        }
        //再绘制文字
        String text = this.text == null ? "" : this.text;
        if (showPercent) {
            // The float is appended as Java formats it, and a null text counts as empty. Example:
            // text "A" with progress 50 shows "A 50.0%".
            text = text + " " + progress + "%";
        }
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        int textWidth = rect.width();
        int textHeight = rect.height();
        canvas.drawText(text, (width - textWidth) / 2, (height + textHeight) / 2, textPaint);// 因为这里的坐标指的是左下角
    }

    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        width = w;
        height = h;
        // This uses integer division, so an odd height of 101 gives radius 50.
        radius = height / 2;
    }

    public void setProgress(float progress) {
        // Values above 100 are dropped and the previous progress is kept; values below 0 are
        // stored as given.
        if (progress > 100) {
            return;
        }
        this.progress = progress;
        invalidate();
    }


}
