/*
 * ImageView that paints a vertical blue linear gradient over its whole area after the normal image
 * drawing. The gradient runs from y 0 to the screen height in pixels, not the view height, so a
 * view shorter than the screen shows only the upper part of the range; MIRROR tiling reflects it
 * past that.
 */
package com.cms.accessibilitysupersdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MainBackBroundView extends ImageView {
	
	private Paint paint = new Paint();
	private Rect rect = new Rect();

	public MainBackBroundView(Context context) {
		super(context);
		initGradient();
	}

	public MainBackBroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGradient();
	}

	public MainBackBroundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGradient();
	}
	
	private void initGradient() {
		LinearGradient mLinearGradient = new LinearGradient(0.0F, 0.0F, 0.0F,
				getResources().getDisplayMetrics().heightPixels, new int[] {
						Color.parseColor("#2a7fe8"),
						Color.parseColor("#0451bb") }, null, Shader.TileMode.MIRROR);
		paint.setShader(mLinearGradient);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The image is drawn first and then fully covered, since both gradient colors are opaque.
		super.onDraw(canvas);
		// The Rect is reused to avoid allocating on every draw.
		rect.set(0, 0, getWidth(), getHeight());
		canvas.drawRect(rect, paint);
	}
}
