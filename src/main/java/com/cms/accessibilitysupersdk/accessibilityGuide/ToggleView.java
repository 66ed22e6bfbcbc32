/*
 * Draws a switch graphic: a pill-shaped track, a shadowed knob placed along it by coef from 0
 * (left) to 1 (right), and, once activated, green colors plus a glow circle that grows and fades
 * with coef unless hideCircle was called. setCoef schedules a redraw so an animator can drive it;
 * resetState returns to the gray inactive look.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: Toggle view
 */
public class ToggleView extends View {

    private boolean active;
    private boolean circleHidden;

    private float coef;
    private Paint shadowPaint;

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public ToggleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(0xffb0b0b0);
        shadowPaint.setShadowLayer(5, 3, 3, 0x80000000);
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);//硬件加速不支持阴影绘制
        }
        trackPaint = new Paint();
        trackPaint.setColor(0xff868686);
        glowPaint = new Paint();
        glowPaint.setColor(0x7787d065);

        // Only the alpha byte (255) and RGB of this color are used, to build the glow color in
        // onDraw.
        glowColor = 0xffb0b0b0;
        density = getResources().getDisplayMetrics().density;
    }

    public void setCoef(float coef) {
        this.coef = coef;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public float getCoef() {
        return coef;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float leftX, leftY, rightX, rightY, centerY;
        final float height = getHeight();
        final float width = getWidth();
        // Once active, the paints stay green until resetState restores gray.
        if (active) {
            trackPaint.setColor(0xff5ba547);
            shadowPaint.setColor(0xff87d065);
        }

        // Track 20 × 10 dp; end circles of radius 5 dp, half the height, round it into a pill.
        // Example: a 120 × 60 px view at density 2 gives leftX 40, rightX 80 and a rect from y 20
        // to 40.
        final float trackWidth = 20 * density;
        final float trackHeight = 10 * density;
        final float circleRadius = 5 * density;
        rightY = leftY = (height - trackHeight) / 2;
        leftX = (width - trackWidth) / 2;
        rightX = width - leftX;
        centerY = height / 2;
        canvas.drawCircle(leftX, centerY, circleRadius, trackPaint);
        canvas.drawCircle(rightX, centerY, circleRadius, trackPaint);
        canvas.drawRect(leftX, leftY, rightX, height - rightY, trackPaint);

        // Equals rightX - leftX, the track width, so the knob center runs from leftX at coef 0 to
        // rightX at coef 1; its radius, about 8.3 dp, is larger than the track.
        float trackUnitWidth = width - 2 * leftX;
        float circleCoef = coef;
        float cx = leftX + circleCoef * trackUnitWidth;
        canvas.drawCircle(cx, height / 2, trackHeight / 1.2f, shadowPaint);

        // Glow radius 2 × trackHeight × coef, alpha round((1 - coef) × 255); at coef 0.5 that is
        // 10 dp and 128.
        if (active && !circleHidden) {
            int a = glowColor >>> 24;
            int ga = Math.round((1 - coef) * a);
            glowPaint.setColor((ga << 24) | (glowColor & 0xffffff));
            canvas.drawCircle(width / 2, height / 2, 2 * trackHeight * coef, glowPaint);
        }
    }

    /**
     * No redraw here; the new look shows on the next setCoef or invalidate.
     */
    public final void activate() {
        active = true;
        coef = 0;
    }

    public final void resetState() {
        active = false;
        circleHidden = false;
        coef = 0;
        shadowPaint.setColor(0xffb0b0b0);
        trackPaint.setColor(0xff868686);
        invalidate();
    }

    /**
     * Hides only the glow; the knob is still drawn.
     */
    public final void hideCircle() {
        circleHidden = true;
    }

    private Paint trackPaint;
    private Paint glowPaint;
    private float density;
    private int glowColor;
}
