/*
 * Handed to the HomeWatcherReceiver that show() registers for close-system-dialogs broadcasts.
 * Running it closes the overlay.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

final class SystemDialogDismissRunnable implements Runnable {
	private AccessibilityGuideOverlay owner;

	SystemDialogDismissRunnable(AccessibilityGuideOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dismiss();
	}
}
