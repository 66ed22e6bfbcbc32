package com.cms.accessibilitysupersdk.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A ring that grows out of the disc and fades while progress runs from 0 to 1.
 */
final class RingLayer {
    private Paint paint;
    private float cx;
    private float cy;
    private float radius;
    float progress;

    RingLayer(Paint paint, int width, int height, int circleSize) {
        this.paint = new Paint(paint);
        this.paint.setColor(0xffffffff);
        this.paint.setStrokeWidth(circleSize / 40f);
        cx = width / 2f;
        cy = height / 2f;
        radius = circleSize / 2f;
    }

    void draw(Canvas canvas) {
        paint.setAlpha((int) (255 * (1f - progress)));
        canvas.drawCircle(cx, cy, radius * (1f + progress * 0.4f), paint);
    }

    void release() {
        paint = null;
    }
}
