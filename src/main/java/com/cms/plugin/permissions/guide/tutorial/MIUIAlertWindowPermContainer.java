/*
 * Keeps a target child at the anchor child's on-screen position plus dimension offsets, recomputed
 * on every layout pass. It uses different view ids and offsets from the other container, and its
 * fields are private.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cms.plugin.permissions.R;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * <p>小米悬浮窗动画帧容器</p>
 * <ul>
 *     <li>根据锚点View在屏幕上的位置加偏移量，确定目标View平移位置</li>
 * </ul>
 */

public class MIUIAlertWindowPermContainer extends RelativeLayout {
	private View anchorView;
	private View targetView;

	public MIUIAlertWindowPermContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int[] location = new int[2];
	private int offsetX = 0;
	private int offsetY = 0;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Found once after inflation. onLayout uses anchorView without a null check, so the anchor
		// must exist in the layout.
		anchorView = findViewById(R.id.g6);
		targetView = findViewById(R.id.g3);

		offsetX = getResources().getDimensionPixelOffset(R.dimen.a_);
		offsetY = getResources().getDimensionPixelOffset(R.dimen.aa);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The reused array receives the screen x and y. For example, an anchor at (50, 300) with
		// offsets 10 and 15 moves the target to translations 60 and 315.
		anchorView.getLocationOnScreen(location);
		
		animateTranslation(targetView, location[0] + offsetX, "translationX");
		animateTranslation(targetView, location[1] + offsetY, "translationY");
	}
	
	/**
	 * Zero duration applies the value immediately, and null views are ignored.
	 */
	private static void animateTranslation(View v, float value, String propName) {
		if (v != null) {
			ObjectAnimator anim = ObjectAnimator.ofFloat(v, propName, value);
			anim.setDuration(0);
			anim.start();
		}
	}
}
