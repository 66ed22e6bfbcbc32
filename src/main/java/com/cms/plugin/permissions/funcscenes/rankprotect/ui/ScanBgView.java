/*
 * Draws the fixed scan backdrop: three concentric ring outlines, a crosshair spanning the outer
 * ring, and a bitmap centered on top. The paint, center and radii are computed inside onDraw
 * whenever the view size differs from the cached one.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cms.plugin.permissions.R;
import com.common.utils.ScreenUtil;

public class ScanBgView extends View {
    /**
     * Cached size. Starting at 0 means the first draw at a nonzero size builds the paint and
     * radii.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int centerX = 0;
    private int centerY = 0;
    private float innerRadius = 0.0F;
    private float middleRadius = 0.0F;
    private float outerRadius = 0.0F;
    private float strokeWidth = 0.0F;
    /**
     * The rings use white at alpha 0x80, about 50%; lineColor is white at alpha 0x33, about 20%.
     */
    private int ringColor = 0x80ffffff;
    private int lineColor = 0x33ffffff;
    private Paint paint;
    private Bitmap centerBitmap;

    public ScanBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if ((viewWidth != width) || (viewHeight != height)) {
            viewWidth = width;
            viewHeight = height;
            // Integer halves: a width of 301 pixels puts the center at 150.
            centerX = (width / 2);
            centerY = (height / 2);
            paint = new Paint();
            paint.setAntiAlias(true);
            // Radii of 67, 89 and 112 dp don't depend on the view size; they are only recomputed
            // here along with the paint.
            innerRadius = ScreenUtil.dipToPx(getContext(), 67.0F);
            middleRadius = ScreenUtil.dipToPx(getContext(), 89.0F);
            outerRadius = ScreenUtil.dipToPx(getContext(), 112.0F);
            strokeWidth = ScreenUtil.dipToPx(getContext(), 1.0F);
        }
        // The paint is reused across draws, so shader, color, width and style are set again on
        // each draw.
        paint.setShader(null);
        paint.setColor(ringColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        canvas.drawCircle(centerX, centerY, middleRadius, paint);
        canvas.drawCircle(centerX, centerY, outerRadius, paint);
        paint.setColor(lineColor);
        // The crosshair spans the outer ring's diameter, from centerX - outerRadius to centerX +
        // outerRadius.
        canvas.drawLine(centerX - outerRadius, centerY, centerX + outerRadius, centerY, paint);
        canvas.drawLine(centerX, centerY - outerRadius, centerX, centerY + outerRadius, paint);
        // Restores full alpha, which setColor(lineColor) lowered to 0x33, so the bitmap isn't
        // drawn faded.
        paint.setAlpha(255);
        // Decoded on the first draw and kept for later draws.
        if (centerBitmap == null) {
            centerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fr);
        }
        // The offset is half the bitmap size in integer math; a 48-pixel bitmap with its center at
        // 150 starts at 126.
        canvas.drawBitmap(centerBitmap, centerX - centerBitmap.getWidth() / 2, centerY - centerBitmap.getHeight() /
                2, paint);
    }
}
