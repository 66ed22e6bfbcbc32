/*
 * TextView that moves its drawing up by the gap between the font's top and ascent, trimming the
 * extra space above the glyphs.
 */
package com.common.controls.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 界面外观textView控件,去掉字体默认padding
 */
public class CmsNoPaddingTextView extends TextView {
	Paint.FontMetricsInt fontMetrics;

	public CmsNoPaddingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CmsNoPaddingTextView(final Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (fontMetrics == null) {
			fontMetrics = new Paint.FontMetricsInt();
			getPaint().getFontMetricsInt(fontMetrics);
		}
		// top is at or above ascent, so the shift is zero or upward: top -30 and ascent -26 give
		// -4 px. The metrics are cached on the first draw, so a later text size change keeps the
		// old shift.
		canvas.translate(0, fontMetrics.top - fontMetrics.ascent);
		super.onDraw(canvas);
	}
}
