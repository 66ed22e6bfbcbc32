/*
 * Poller callback that closes the overlay; it runs on the main thread because PollTask posts it
 * there.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

final class OverlayDismissRunnable implements Runnable {
	private AccessibilityGuideOverlay owner;

	OverlayDismissRunnable(AccessibilityGuideOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dismiss();
	}
}
