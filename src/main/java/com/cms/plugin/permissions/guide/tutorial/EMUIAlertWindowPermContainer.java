/*
 * Places a target child at the anchor child's on-screen position plus fixed dimension offsets, and
 * repeats this on every layout pass. The views and offsets are read once after inflation, so
 * onLayout depends on onFinishInflate having found the anchor.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cms.plugin.permissions.R;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 华为悬浮窗动画容器RelativeLayout<br>
 * <ul>
 *     <li>根据锚点View在屏幕上的位置加偏移量，确定目标View平移位置</li>
 * </ul>
 */

public class EMUIAlertWindowPermContainer extends RelativeLayout {
	protected View anchorView;
    protected View targetView;

	public EMUIAlertWindowPermContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		anchorView = findViewById(R.id.h8);
		targetView = findViewById(R.id.g3);
		offsetX = getResources().getDimensionPixelOffset(R.dimen.a7);
		offsetY = getResources().getDimensionPixelOffset(R.dimen.a8);
	}
	
	protected int[] location = new int[2];

    protected int offsetX = 0;
    protected int offsetY = 0;
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Example: an anchor at screen position (100, 400) with offsets 20 and 30 sets the
		// target's translationX to 120 and translationY to 430.
		anchorView.getLocationOnScreen(location);
		
		animateTranslation(targetView, location[0] + offsetX, "translationX");
		animateTranslation(targetView, location[1] + offsetY, "translationY");
	}
	
	/**
	 * A zero-duration animator applies the value at once, and a null view is skipped.
	 */
	protected static void animateTranslation(View v, float value, String propName) {
		if (v != null) {
			ObjectAnimator anim = ObjectAnimator.ofFloat(v, propName, value);
			anim.setDuration(0);
			anim.start();
		}
	}
}
