/*
 * Custom view that draws a ring track, a progress arc over it and a centered percentage label.
 * Every constructor calls initAttributes, which reads colors, stroke width and text size from
 * styled attributes, falls back to the field defaults, and builds the three paints.
 * animateProgress runs a float animator from 1 to endProgress. Each frame stores the truncated
 * value in currentProgress and invalidates the view, and onDraw turns currentProgress/max into the
 * arc sweep and the label. The setters change both the field and its paint, then redraw.
 */
package com.gd.fdq.modules.main.deepclean;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.gd.fdq.R;
import com.adsdk.core.DensityUtils;

public class CircleProgressView extends View {

    public int innerColor = Color.parseColor("#ffffffff");  //内圈颜色

    public int outColor = Color.parseColor("#ffffff"); //外圈颜色

    public int roundWidth = DensityUtils.dpToPx(10.0F); //圆圈宽度

    public int textColor = Color.parseColor("#333333");//文字颜色

    public int textSize = DensityUtils.spToPx(16.0F);//文字大小

    public long max = 100;// 最大进度

    public long endProgress;  //多少进度
    public long currentProgress;  //当前进度
    public Paint innerPaint;// 绘制内圆的画笔
    public Paint outerPaint;// 外圆画笔
    public Paint textPaint;// 文本画笔

    public CircleProgressView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * attrs is null from the one-argument constructor, and then every lookup returns the field
     * default; indices 0 to 4 are inner color, outer color, text color, text size and stroke
     * width, and the stroke width dimension is truncated to int.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView_1);

        innerColor = typedArray.getColor(0, innerColor); //默认内圆的颜色
        outColor = typedArray.getColor(1, outColor); // 默认外圆的颜色
        roundWidth = (int) typedArray.getDimension(4, roundWidth);
        textSize = typedArray.getDimensionPixelSize(3, textSize); // 默认文字大小
        textColor = typedArray.getColor(2, textColor); // 默认文字颜色
        typedArray.recycle();

        // Paints are built after the attributes are read, so they hold the final values; later
        // changes must go through the setters, because the paints keep their own copies.
        innerPaint = new Paint();
        innerPaint.setColor(innerColor);
        innerPaint.setAntiAlias(true);//抗锯齿
        innerPaint.setStrokeWidth(roundWidth);
        innerPaint.setStyle(Paint.Style.STROKE);//设置空心

        outerPaint = new Paint();
        outerPaint.setColor(outColor);
        outerPaint.setAntiAlias(true);
        outerPaint.setStrokeWidth(roundWidth);
        outerPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both the x and y of the center come from the width; for width 200 and roundWidth 10 the
        // radius is 95, so the 10-pixel stroke spans 90 to 100 from the center and touches the
        // edge.
        int center = getWidth() / 2;// 圆心的x坐标和y坐标
        int radius = center - roundWidth / 2;// 圆的半径：等于宽度的一半-圆弧的宽度一半
        canvas.drawCircle(center, center, radius, innerPaint);//画圆 (参数：x,y轴坐标，半径 ，画笔)
        // 定义园的外接矩形：(参数：左，上，右，下坐标)
        RectF oval = new RectF(roundWidth / 2, roundWidth / 2, getWidth() - roundWidth / 2,
                getHeight() - roundWidth / 2);
        float sweepAngle = 0;
        // With zero progress neither the arc nor the label is drawn, so before animating only the
        // track shows and no "0%" appears.
        if (currentProgress == 0) {//没动画
            return;
        }
        // Fraction of max: currentProgress 45 with max 100 gives 0.45, a 162-degree sweep starting
        // at -90 (top) going clockwise, with label "45%"; the int cast truncates, so 0.456 also
        // reads "45%".
        sweepAngle = (float) currentProgress / max;
        canvas.drawArc(oval, -90, sweepAngle * 360, false, outerPaint);//画圆弧(参数：矩形，起始角度，角度度数，是否闭合，画笔)
        String percentStr = (int) (sweepAngle * 100) + "%";
        Rect bounds = new Rect();
        // The measured text width centers the label horizontally.
        textPaint.getTextBounds(percentStr, 0, percentStr.length(), bounds);//就是获取text的边框大小，给它测一下
        // The baseline is half the font height minus its bottom, plus half the view height; with
        // top -20, bottom 5 and height 200 that is 12 - 5 + 100 = 107, centering the glyph box
        // vertically.
        canvas.drawText(percentStr, getWidth() / 2 - bounds.width() / 2, (textPaint.getFontMetricsInt().bottom - textPaint.getFontMetricsInt().top) / 2 -
                textPaint.getFontMetricsInt().bottom + getHeight() / 2, textPaint);//画文字

    }

    /**
     * endProgress must be set through setmEndProgress before this call; each frame's float is cast
     * to long, so for endProgress 100 the shown values rise through whole numbers from 1 to 100.
     */
    public void animateProgress(long duration) {
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(1, endProgress);
        valueAnimator.setDuration(duration);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long progress = (long) ((float) animation.getAnimatedValue());
                applyProgress(CircleProgressView.this, progress);
            }
        });
    }

    /**
     * Static bridge from the animator listener to the private setter.
     */
    public static void applyProgress(CircleProgressView circleView, long p) {
        circleView.setCurrentProgress(p);
    }
    /**
     * invalidate schedules onDraw, which reads the stored value.
     */
    private void setCurrentProgress(long progress) {
        this.currentProgress = progress;
        invalidate();
    }
    /**
     * Only stores the target; nothing redraws until animateProgress runs.
     */
    public synchronized void setmEndProgress(long mEndProgress) {
        this.endProgress = mEndProgress;
    }



    public void setmInnerColor(int color) {
        this.innerColor = color;
        innerPaint.setColor(innerColor);
        invalidate();
    }


    /**
     * max is the divisor in onDraw, so changing it rescales the current arc and label at the next
     * draw.
     */
    public void setmMax(long max) {
        this.max = max;
        invalidate();
    }

    public void setmOutColor(int color) {
        this.outColor = color;
        outerPaint.setColor(color);
        invalidate();
    }

    /**
     * Applied to both paints; onDraw also uses it for the radius and the arc's bounding rectangle.
     */
    public void setmRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
        innerPaint.setStrokeWidth(roundWidth);
        outerPaint.setStrokeWidth(roundWidth);
        invalidate();
    }

    public void setmTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setmTextSize( int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }



}
