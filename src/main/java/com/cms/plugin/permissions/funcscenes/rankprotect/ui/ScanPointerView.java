/*
 * Draws the radar pointer: a filled circle with a sweep gradient that brightens toward the top,
 * and a thin line from the center straight up to the rim. The paint, center, radius and stroke
 * width are rebuilt when the size changes, and the sweep gradient is then recreated around the new
 * center.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.common.utils.ScreenUtil;

public class ScanPointerView extends View {
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int centerX = 0;
    private int centerY = 0;
    /**
     * The first color has zero alpha, so the pointer line fades from transparent at the center to
     * opaque white at the tip.
     */
    private static final int[] sweepColors = { 0xffffff, 0xffffffff };
    private float radius = 0.0F;
    private float strokeWidth = 0.0F;
    private Paint paint;
    private SweepGradient sweepGradient;
    private Matrix rotateMatrix = new Matrix();

    /**
     * The sweep stays transparent for the first three quarters of the turn and ramps to white at
     * alpha 0x40, about 25%, over the last quarter.
     */
    private int[] gradientColors = { 0, 0x40ffffff };
    private float[] gradientPositions = { 0.75F, 1.0F };

    public ScanPointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if ((viewWidth != width) || (viewHeight != height)) {
            viewWidth = width;
            viewHeight = height;
            centerX = (width / 2);
            centerY = (height / 2);
            paint = new Paint();
            paint.setAntiAlias(true);
            radius = ScreenUtil.dipToPx(getContext(), 107.0F);
            strokeWidth = ScreenUtil.dipToPx(getContext(), 1.5F);
            // Dropping the gradient forces it to be rebuilt around the new center below.
            sweepGradient = null;
        }
        paint.setStyle(Paint.Style.FILL);
        if (sweepGradient == null) {
            sweepGradient = new SweepGradient(centerX, centerY, gradientColors, gradientPositions);
        }
        // A sweep gradient starts on the positive x axis. Rotating it by -90 degrees moves the
        // start to 12 o'clock, so the bright last quarter lies between 9 and 12 o'clock, just
        // behind the line.
        rotateMatrix.setRotate(-90.0F, centerX, centerY);
        sweepGradient.setLocalMatrix(rotateMatrix);
        paint.setShader(sweepGradient);
        canvas.drawCircle(centerX, centerY, radius, paint);
        // sin(0) is 0 and cos(0) is 1, so the end point is (centerX, centerY - radius), directly
        // above the center.
        float[] endPoint = {
                (float) (centerX + radius * Math.sin(0.0D)),
                (float) (centerY - radius * Math.cos(0.0D))
        };
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(new LinearGradient(centerX, centerY, endPoint[0], endPoint[1], sweepColors, null, Shader.TileMode
                .CLAMP));
        canvas.drawLine(centerX, centerY, endPoint[0], endPoint[1], paint);
    }
}
