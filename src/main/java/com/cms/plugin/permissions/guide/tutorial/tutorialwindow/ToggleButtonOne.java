/*
 * Draws the same switch as ToggleButton, with the knob placement mirrored and each color pair
 * listed in the opposite order. As a result, fraction 0 here looks like ToggleButton at fraction
 * 1, and fraction 1 here looks like ToggleButton at fraction 0. setFraction moves the knob and
 * schedules a redraw, and reset returns it to fraction 0.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆球从右向左移动的开关
 */
public class ToggleButtonOne extends View {

    private Paint circlePaint, ovalPaint, strokePaint;
    private ArgbEvaluator argbEvaluator;
    private float viewWidth, viewHeight;
    private float radius; // 圆的半径
    private int[] ovalColors = {0XFF9AE5C7, 0XFF999999}; // 背景色的变化区间
    private int[] circleColors = {0XFF00B973, 0XFFFFFFFF}; // 圆球色的变化区间
    private int[] strokeColors = {0XFF00B973, 0XFFD8D8D8}; // 描边色的变化区间
    /**
     * Distance the knob has moved leftward from the right end, equal to fraction times maxOffset.
     */
    private float offset;
    /**
     * Width minus height, which is the full leftward travel of the knob.
     */
    private float maxOffset;
    private float fraction; // 动画当前状态
    private float sizeRatio = 0.75f; // 圆角矩形占整个view的比例
    private RectF rectF;

    public ToggleButtonOne(Context context) {
        this(context, null);
    }

    public ToggleButtonOne(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButtonOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint = new Paint();
        circlePaint.setColor(circleColors[0]);
        circlePaint.setAntiAlias(true);

        ovalPaint = new Paint();
        ovalPaint.setColor(ovalColors[0]);
        ovalPaint.setAntiAlias(true);

        rectF = new RectF();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);
        strokePaint.setColor(strokeColors[0]);
        argbEvaluator = new ArgbEvaluator();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The knob radius is half the height. For example, w=100 and h=40 give radius 20 and
        // maxOffset 60.
        radius = h / 2f;
        viewWidth = w;
        viewHeight = h;
        maxOffset = w - h;
        // Recomputing the offset here keeps a fraction that was set before layout, or before a
        // resize, in step with the new size. For example, fraction 1 with a width change from 100
        // to 120 at h=40 gives an offset of 80.
        offset = fraction * maxOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // 画背景
        ovalPaint.setColor((int) argbEvaluator.evaluate(fraction, ovalColors[0], ovalColors[1]));
        // The track is centred and takes 75% of the height. For h=40 the inset is 5 and each end
        // arc fills a 30-pixel box.
        float roundRectDis = viewHeight * (1 - sizeRatio) / 2;
        float roidRectWidth = viewHeight * sizeRatio;
        // 左半圆
        rectF.top = roundRectDis + 0;
        rectF.bottom = viewHeight - roundRectDis;
        rectF.left = 0;
        rectF.right = roidRectWidth;
        canvas.drawArc(rectF, 90, 180, true, ovalPaint);
        // 右半圆
        rectF.top = roundRectDis + 0;
        rectF.bottom = viewHeight - roundRectDis;
        rectF.left = viewWidth - roidRectWidth - 1;
        rectF.right = viewWidth;
        canvas.drawArc(rectF, -90, 180, true, ovalPaint);
        // 中间矩形
        rectF.top = roundRectDis + 0;
        rectF.bottom = viewHeight - roundRectDis;
        // The middle rectangle runs from the centre of one arc box to the centre of the other,
        // overlapping both arcs. With box width 30 and w=100, it runs from 14.5 to 84.5.
        rectF.left = (roidRectWidth - 1) / 2;
        rectF.right = viewWidth - (roidRectWidth + 1) / 2;
        canvas.drawRect(rectF, ovalPaint);

        // 画圆圈
        circlePaint.setColor((int) argbEvaluator.evaluate(fraction, circleColors[0], circleColors[1]));
        // The knob centre x is radius + maxOffset - offset. With w=100 and h=40, fraction 0 puts
        // it at 80 (the right end) and fraction 1 puts it at 20 (the left end).
        canvas.drawCircle(radius + maxOffset - offset, radius, radius, circlePaint);

        // 画圆圈描边
        strokePaint.setColor((int) argbEvaluator.evaluate(fraction, strokeColors[0], strokeColors[1]));
        canvas.drawCircle(radius + maxOffset - offset, radius, radius, strokePaint);

        canvas.restore();
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
        // This uses maxOffset as it stands now; onSizeChanged recomputes the offset once the real
        // size is known.
        offset = fraction * maxOffset;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * The array must hold at least two colors, read at indices 0 and 1. The change shows on the
     * next redraw.
     */
    public void setOvalColors(int[] ovalColors) {
        this.ovalColors = ovalColors;
    }

    public void setCirclePaint(int[] circleColors) {
        this.circleColors = circleColors;
    }

    /**
     * Fraction 0 puts the knob back at the right end. onDraw recomputes every paint color from
     * fraction anyway.
     */
    public final void reset() {
        fraction = 0;
        offset = 0;
        circlePaint.setColor(circleColors[0]);
        ovalPaint.setColor(ovalColors[0]);
        this.invalidate();
    }

}
