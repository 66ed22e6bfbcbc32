/*
 * Paints up to three layers (cover, then ring, then gradient on top) while the running flag is
 * set, and owns a looping pair of value animators. Setup sizes a circle diameter from the screen
 * width, prepares a stroke paint, registers a global layout listener and builds an AnimatorSet
 * whose two endless 2-second animators play together, the second after a one-second delay.
 * Detaching cancels the set, releases each layer and nulls it, so later draws skip it.
 */
package com.cms.accessibilitysupersdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cms.accessibilitysupersdk.ui.animation.AnimationListener;
import com.common.utils.ScreenUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

public class CoverImageView extends View {
	Context context = null;
	Paint paint;
	private AnimatorSet animatorSet = null;
	private boolean running = false;
	boolean ready = false;

	GradientLayer gradientLayer;
	RingLayer ringLayer;
	CoverLayer coverLayer = null;

	int width = 0, height = 0;

	/**
	 * Static, so it is shared by all instances and each new instance overwrites it.
	 */
	static int circleSize = 0;
	AnimationListener listener;

	public CoverImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context);
	}

	public CoverImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		// 160 dp normally, or 130 dp when the screen is at most 480 px wide.
		circleSize = ScreenUtil.dipToPx(context, 160);
		if (context.getResources().getDisplayMetrics().widthPixels <= 480) {
			circleSize = ScreenUtil.dipToPx(context, 130);
		}
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(0xff);
		paint.setAntiAlias(true);
		paint.setDither(false);

		getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutListener(this));

		ValueAnimator anim1 = ValueAnimator.ofFloat(0.0F, 1.0F);
		anim1.setInterpolator(new LinearInterpolator());
		anim1.setDuration(2000);
		// -1 is ValueAnimator.INFINITE, so the animator repeats until cancelled.
		anim1.setRepeatCount(-1);
		anim1.addUpdateListener(new FirstAnimationUpdater(this));

		ValueAnimator anim2 = ValueAnimator.ofFloat(0.0F, 1.0F);
		anim2.setInterpolator(new LinearInterpolator());
		// The one-second delay puts this loop half of a 2-second cycle behind the first.
		anim2.setStartDelay(1000);
		anim2.setDuration(2000);
		anim2.setRepeatCount(-1);
		anim2.addUpdateListener(new SecondAnimationUpdater(this));

		animatorSet = new AnimatorSet();
		animatorSet.playTogether(new Animator[] { anim1, anim2 });
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Size is captured on the first draw with a nonzero size and then kept, so later resizes
		// do not update it.
		if (width == 0 || height == 0) {
			width = getWidth();
			height = getHeight();
		}
		if (running) {
			if (coverLayer != null) {
				coverLayer.draw(canvas);
			}
			if (ringLayer != null) {
				ringLayer.draw(canvas);
			}
			if (gradientLayer != null) {
				gradientLayer.draw(canvas);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthResult;
		// EXACTLY specs pass through unchanged.
		if (widthMode == MeasureSpec.EXACTLY) {
			widthResult = widthMeasureSpec;
		} else {
			// AT_MOST becomes UNSPECIFIED, so View's default measuring returns the suggested
			// minimum size instead of the available space; wrap_content therefore does not fill
			// the parent.
			widthResult = MeasureSpec.makeMeasureSpec(widthSize,
					MeasureSpec.UNSPECIFIED);
		}

		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightResult;
		if (heightMode == MeasureSpec.EXACTLY) {
			heightResult = heightMeasureSpec;
		} else {
			heightResult = MeasureSpec.makeMeasureSpec(heightSize,
					MeasureSpec.UNSPECIFIED);
		}
		super.onMeasure(widthResult, heightResult);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels first, then releases and nulls the layers so onDraw skips them.
		stopAnimation();
		if (coverLayer != null) {
			coverLayer.release();
		}
		if (gradientLayer != null) {
			gradientLayer.release();
		}
		if (ringLayer != null) {
			ringLayer.release();
		}
		coverLayer = null;
		gradientLayer = null;
		ringLayer = null;
	}

	public void setAnimationListener(AnimationListener l) {
		listener = l;
	}

	public void stopAnimation() {
		// Guarded by running, so a repeated call does nothing.
		if (animatorSet != null && running) {
			animatorSet.cancel();
			invalidate();
			running = false;
		}
	}
}
