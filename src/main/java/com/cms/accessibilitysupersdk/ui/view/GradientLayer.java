package com.cms.accessibilitysupersdk.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;

/**
 * A gradient arc that turns around the disc; progress 0 to 1 is one turn.
 */
final class GradientLayer {
    private Paint paint;
    private RectF oval;
    float progress;

    GradientLayer(Paint paint, int width, int height, int circleSize) {
        float cx = width / 2f;
        float cy = height / 2f;
        float r = circleSize / 2f;
        this.paint = new Paint(paint);
        this.paint.setStrokeWidth(circleSize / 30f);
        this.paint.setShader(new SweepGradient(cx, cy, 0x00ffffff, 0xffffffff));
        oval = new RectF(cx - r, cy - r, cx + r, cy + r);
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.rotate(progress * 360f, oval.centerX(), oval.centerY());
        canvas.drawArc(oval, 0f, 360f, false, paint);
        canvas.restore();
    }

    void release() {
        paint = null;
    }
}
