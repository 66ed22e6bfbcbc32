/*
 * Draws a circular progress ring: a translucent white track, with a white sweep-gradient stroke on
 * top. Until finish() the gradient is fixed with its start at the top; afterwards each draw
 * rotates it by angle and posts an AnimationRunnable, so redraws repeat. Construction posts a
 * StartRunnable after 100 ms. The circle is centered at (centerX, centerX), so it sits centered
 * only when the view is square.
 */
package com.common.controls.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class GradientArcProgressView extends View{
	
	/**
	 * The first entry has zero alpha, so the sweep fades from transparent to opaque white, with
	 * colors evenly spaced because positions are null.
	 */
	private int[] colors = new int[]{0xFFFFFF,0x40FFFFFF,0x80FFFFFF, 0xFFFFFFFF
			};
    private SweepGradient sweepGradient;
    private Matrix matrix = new Matrix();
    int angle =0 ;

	private boolean complete = false;
	int centerX = 0;
	int radius = 0;

    private Paint trackPaint;
    private Paint arcPaint;
    /**
     * Alpha 0x33 is about 20 percent opacity.
     */
    private int trackColor = 0x33FFFFFF; // 轨道颜色.
    private int arcColor = Color.WHITE; // 弧颜色.
    private float strokeWidth;
    private int style;
    private int direction; // 旋转方向.
    
    public GradientArcProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        trackPaint = new Paint();
        arcPaint = new Paint();

        // 2 dp, for example 6 px at density 3.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        style = 0;
        direction = 1;

        postDelayed(new StartRunnable(this), 100);
    }

    public GradientArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Computed once: width 200 with a 6 px stroke gives centerX 100 and radius 97, so the
		// stroke's outer edge just meets the view edge.
		if(centerX==0) centerX = getWidth() / 2;
		if (radius == 0) {
			radius = (int) (this.centerX - strokeWidth / 2);
		}
		drawTrack(canvas, centerX, radius);
		if (complete) {
			drawProgress(canvas, centerX, radius);
		} else {
			arcPaint.setStrokeWidth(strokeWidth);
			arcPaint.setColor(arcColor);
			arcPaint.setAntiAlias(true);
			arcPaint.setStyle(Paint.Style.STROKE); // 空心.

			if (sweepGradient == null) {
				sweepGradient = new SweepGradient(centerX, centerX, colors, null);
			}

			// A SweepGradient starts at three o'clock; rotating by -90 moves its start to twelve.
			matrix.setRotate(-90, centerX, centerX);
			sweepGradient.setLocalMatrix(matrix);
			arcPaint.setShader(sweepGradient);
			canvas.drawCircle(centerX, centerX, radius, arcPaint);
		}
	}
	
	
	/**
	 * 1. 画轨道
	 * 
	 * @param radius
	 *            这里的radius是progressBar的最大圆的半径
	 */
	private void drawTrack(Canvas canvas, int centerX, int radius) {
		trackPaint.setColor(trackColor);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setAntiAlias(true);
		canvas.drawCircle(centerX, centerX, radius, trackPaint);
	}

	/**
	 * 2. 画进度弧
	 * 
	 * @param radius
	 *            这里的radius是progressBar的最大圆的半径
	 */
	private void drawProgress(Canvas canvas, int centerX, int radius) {
		drawSweep(canvas, centerX, radius);
		// Posting from onDraw keeps the redraw loop going for as long as complete stays true.
		post(new AnimationRunnable(this));
	}

	/**
	 * 2.1 画扫描弧形
	 */
	private void drawSweep(Canvas canvas, int centerX, int radius) {
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setColor(arcColor);
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE); // 空心.

		if (sweepGradient == null) {
			sweepGradient = new SweepGradient(centerX, centerX, colors, null);
		}

		if (direction == 0) { // 逆时针.
			// Java's % keeps the sign, so angle 30 counterclockwise gives -120 and clockwise gives
			// -60; any other direction value keeps the matrix as last set.
			matrix.setRotate((-90 - angle) % 360, centerX, centerX);
		} else if (direction == 1) { // 顺时针.
			matrix.setRotate((angle - 90) % 360, centerX, centerX);
		}

		sweepGradient.setLocalMatrix(matrix);
		arcPaint.setShader(sweepGradient);
		canvas.drawCircle(centerX, centerX, radius, arcPaint);
	}
	
	public void finish() {
		// Runs once, and postInvalidate lets it be called off the UI thread.
		if (!complete) {
			complete = true;
			postInvalidate();
		}
	}
	
	public void setStyle(int style) {
		this.style = style;
	}
}
