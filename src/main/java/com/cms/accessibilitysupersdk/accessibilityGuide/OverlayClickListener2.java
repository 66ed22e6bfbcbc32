/*
 * Starts the overlay's exit animation on a tap. The owner's exiting flag makes taps during the
 * animation do nothing.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.view.View;

final class OverlayClickListener2 implements View.OnClickListener {
	private AccessibilityGuideOverlay owner;

	OverlayClickListener2(AccessibilityGuideOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!owner.exiting) {
			owner.exiting = true;
			owner.animateOut();
		}
	}
}
