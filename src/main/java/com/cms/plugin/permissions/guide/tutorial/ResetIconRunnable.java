/*
 * Restores the hand background to drawable e0 and gives all three indicators drawable db on EMUI
 * 5.0, or da otherwise. Nothing changes if handImage is null, even when the indicators exist.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.cms.plugin.permissions.R;
import com.common.rom.EmuiHelper;

final class ResetIconRunnable implements Runnable {
	private GuideView owner;

	ResetIconRunnable(GuideView guideView){
		owner = guideView;
	}

	@Override
	public final void run() {
		if (owner.handImage != null) {
			owner.handImage.setBackgroundResource(R.drawable.e0);

			if (owner.indicatorOne != null) {
				owner.indicatorOne.setBackgroundResource(EmuiHelper.isEmui50() ? R.drawable.db : R.drawable.da);
			}
			if (owner.indicatorTwo != null) {
				owner.indicatorTwo.setBackgroundResource(EmuiHelper.isEmui50() ? R.drawable.db : R.drawable.da);
			}
			if (owner.indicatorThree != null) {
				owner.indicatorThree.setBackgroundResource(EmuiHelper.isEmui50() ? R.drawable.db : R.drawable.da);
			}
		}
	}
}
