/*
 * Draws a switch: a pill-shaped track and a round knob whose colors and horizontal position all
 * follow one fraction from 0 to 1. At fraction 0 the knob sits at the left end and every part uses
 * the first color of its pair; at fraction 1 it sits at the right end with the second colors.
 * setFraction moves the knob and asks for a redraw on the next animation frame, and reset returns
 * it to 0.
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

public class ToggleButton extends View {

    private Paint mCirclePaint, mOvalPaint, mStrokePaint;
    private ArgbEvaluator argbEvaluator;
    private float viewWidth, viewHeight;
    private float radius; // 圆的半径
    private int[] ovalColors = {0XFF999999, 0XFF9AE5C7}; // 按钮背景色的变化区间
    private int[] circleColors = {0XFFFFFFFF, 0XFF00B973}; // 圆球色的变化区间
    private int[] strokeColors = {0XFFD8D8D8, 0XFF00B973}; // 描边色的变化区间
    /**
     * Horizontal shift of the knob in pixels, equal to fraction times maxOffset.
     */
    private float offset;
    /**
     * Width minus height, which is the farthest the knob can move while staying inside the view.
     */
    private float maxOffset;
    private float fraction; // 动画当前状态
    private float sizeRatio = 0.75f; // 圆角矩形占整个view的比例
    private RectF rectF;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint = new Paint();
        mCirclePaint.setColor(circleColors[0]);
        mCirclePaint.setAntiAlias(true);

        mOvalPaint = new Paint();
        mOvalPaint.setColor(ovalColors[0]);
        mOvalPaint.setAntiAlias(true);

        rectF = new RectF();

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(1);
        mStrokePaint.setColor(strokeColors[0]);
        argbEvaluator = new ArgbEvaluator();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The knob radius is half the height, so the knob spans the full height. For example,
        // w=100 and h=40 give radius 20 and maxOffset 60.
        radius = h / 2f;
        viewWidth = w;
        viewHeight = h;
        maxOffset = w - h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // 画背景
        mOvalPaint.setColor((int) argbEvaluator.evaluate(fraction, ovalColors[0], ovalColors[1]));
        // The track is centred and takes 75% of the height. For h=40 the inset is 5 and the track
        // is 30 high, so each end arc is drawn in a 30-pixel box at its edge.
        float roundRectDis = viewHeight * (1 - sizeRatio) / 2;
        float roidRectWidth = viewHeight * sizeRatio;
        // 左半圆
        rectF.top = roundRectDis + 0;
        rectF.bottom = viewHeight - roundRectDis;
        rectF.left = 0;
        rectF.right = roidRectWidth;
        canvas.drawArc(rectF, 90, 180, true, mOvalPaint);
        // 右半圆
        rectF.top = roundRectDis + 0;
        rectF.bottom = viewHeight - roundRectDis;
        rectF.left = viewWidth - roidRectWidth - 1;
        rectF.right = viewWidth;
        canvas.drawArc(rectF, -90, 180, true, mOvalPaint);
        // 中间矩形
        rectF.top = roundRectDis + 0;
        rectF.bottom = viewHeight - roundRectDis;
        // The middle rectangle runs from the centre of the left arc box to the centre of the right
        // one, so it overlaps both arcs. With box width 30 and w=100, it runs from 14.5 to 84.5.
        rectF.left = (roidRectWidth - 1) / 2;
        rectF.right = viewWidth - (roidRectWidth + 1) / 2;
        canvas.drawRect(rectF, mOvalPaint);

        // 画圆圈
        mCirclePaint.setColor((int) argbEvaluator.evaluate(fraction, circleColors[0], circleColors[1]));
        // The knob centre x is radius + offset. With the sizes above, fraction 0.5 gives 20 + 30 =
        // 50, the middle of the view.
        canvas.drawCircle(radius + offset, radius, radius, mCirclePaint);

        // 画圆圈描边
        mStrokePaint.setColor((int) argbEvaluator.evaluate(fraction, strokeColors[0], strokeColors[1]));
        canvas.drawCircle(radius + offset, radius, radius, mStrokePaint);

        canvas.restore();
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
        // The offset uses maxOffset as it stands at this call. Before the first onSizeChanged,
        // maxOffset is 0, so the knob stays at the left until a later call.
        offset = fraction * maxOffset;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * The array must hold at least two colors, because onDraw reads indices 0 and 1. Nothing is
     * invalidated here, so the change shows on the next redraw.
     */
    public void setOvalColors(int[] ovalColors) {
        this.ovalColors = ovalColors;
    }

    public void setCirclePaint(int[] circleColors) {
        this.circleColors = circleColors;
    }

    /**
     * onDraw recomputes all paint colors from fraction, so putting fraction and offset back to 0
     * and invalidating redraws the knob at the left in the first colors.
     */
    public final void reset() {
        fraction = 0;
        offset = 0;
        mCirclePaint.setColor(circleColors[0]);
        mOvalPaint.setColor(ovalColors[0]);
        this.invalidate();
    }
}
