package com.cms.accessibilitysupersdk.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The filled disc in the middle of CoverImageView.
 */
final class CoverLayer {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cx;
    private float cy;
    private float radius;

    CoverLayer(int width, int height, int circleSize) {
        cx = width / 2f;
        cy = height / 2f;
        radius = circleSize / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33ffffff);
    }

    void draw(Canvas canvas) {
        canvas.drawCircle(cx, cy, radius, paint);
    }

    void release() {
        paint = null;
    }
}
