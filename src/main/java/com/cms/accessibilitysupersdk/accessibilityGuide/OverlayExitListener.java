/*
 * After the overlay's exit animation ends, tears the overlay down, clears the exiting flag and
 * opens a HintPopup whose dismissal shows the overlay again.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class OverlayExitListener extends AnimatorListenerAdapter {
	final AccessibilityGuideOverlay owner;

	OverlayExitListener(AccessibilityGuideOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.exiting = false;
		// dismiss() also closes any earlier hint popup before the new one is created.
		owner.dismiss();

		owner.guideAnimator = new HintPopup(owner.context);
		owner.guideAnimator.setDismissListener(new ExitFinishListener(this));
		owner.guideAnimator.show();
		owner.exiting = false;
	}
}
