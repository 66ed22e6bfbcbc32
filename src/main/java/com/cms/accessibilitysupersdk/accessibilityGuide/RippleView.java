/*
 * LinearLayout that paints under its children an expanding, fading filled circle once startRipple
 * has been called, and an optional stroked border whose alpha comes from setHlAlpha. The setters
 * schedule a redraw on the next frame, so animators can drive them.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RippleView extends LinearLayout {

    private Paint fillPaint;
    private Paint strokePaint;
    private float fraction;
    private boolean running;
    private boolean strokeEnabled;
    private int hlAlpha;
    private int rippleColor;

    public RippleView(Context context) {
        this(context, null);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    @TargetApi(11)
    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        fillPaint = new Paint();
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 20 px regardless of density and is centered on the view's edges, so about
        // half of it lies outside the bounds.
        strokePaint.setStrokeWidth(20);
        final int color = 0xcc3488eb;
        strokePaint.setColor(color);
        rippleColor = 0xcc3488eb;
    }

    /**
     * Expects 0–255; dispatchDraw places it in the stroke color's top byte.
     */
    public void setHlAlpha(final int alpha) {
        this.hlAlpha = alpha;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public float getFraction() {
        return fraction;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (running) {
            // Center at two thirds of the width and half the height. Example: a 300 × 90 view
            // gives center (200, 45) and full radius 200; at fraction 0.5 the circle is 100 px
            // with alpha round(0.5 × 204) = 102.
            float cx = getWidth() * 2 / 3f;
            float cy = getHeight() / 2f;
            float radius = Math.max(cx, cy);
            int a = rippleColor >>> 24; // 获取原ARGB的A值
            int alpha = Math.round((1 - fraction) * a); //求A
            // The paint's color is put back after drawing, so it is the same on every frame.
            int sourceColor = fillPaint.getColor();
            fillPaint.setColor((alpha << 24) | (rippleColor & 0xffffff));

            canvas.drawCircle(cx, cy, radius * fraction, fillPaint);
            fillPaint.setColor(sourceColor);
        }


        // Swaps only the alpha byte of the stroke color for hlAlpha, then restores the color.
        if (strokeEnabled) {
            int c = strokePaint.getColor();
            strokePaint.setColor((c & 0xffffff) | (hlAlpha << 24));
            canvas.drawRect(0, 0, getWidth(), getHeight(), strokePaint);
            strokePaint.setColor(c);
        }


        // Children are drawn last, so they sit above the ripple and the border.
        super.dispatchDraw(canvas);
    }


    /**
     * No invalidate here; the ripple appears when the next redraw happens, e.g. after setFraction.
     */
    public final void startRipple() {
        this.running = true;
    }

    public final void setStrokeEnabled(boolean enabled) {
        strokeEnabled = enabled;
    }
}
