/*
 * When the hint popup reports its dismissal, shows the guide overlay again through the exit
 * listener's owner.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

final class ExitFinishListener implements DismissListener {

	private OverlayExitListener owner;

	ExitFinishListener(OverlayExitListener owner) {
		this.owner = owner;
	}


	@Override
	public void onDismiss() {
		owner.owner.show();
	}
}
