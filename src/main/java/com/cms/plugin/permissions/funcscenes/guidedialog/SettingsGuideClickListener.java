/*
 * Click handler that picks the next guide by EMUI checks. EMUI 5 flags a single-permission guide
 * and starts it without accessibility; other EMUI 4/5 cases schedule guide 257. Any other ROM
 * schedules guide 252 and reports codes 10/2/8. Every path then dismisses the dispatcher's dialog
 * if one is set.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;
import android.view.View;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.rom.EmuiHelper;

final class SettingsGuideClickListener implements View.OnClickListener {

	private Context context;

	SettingsGuideClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (EmuiHelper.isEmui4Or5()) {
			if (EmuiHelper.isEmui5()) {
				SettingsManager.getInstance().putBoolean("is_single_permission_guide_emui", true);
				ProtectGuideDispatcher.guideWithoutAccessibility(context, PermissionGuideDispatcher.getSinglePermissionList());
			} else {
				// Reached when isEmui4Or5 is true but isEmui5 is false; neither this path nor the
				// EMUI 5 one sends a report.
				GuideDelayScheduler.showGuide(257, false);
			}
		} else {
			GuideDelayScheduler.showGuide(252, false);
			AutoSceneClickReport.reportSceneClickWithRom((byte) 10, (byte) 2, 8);
		}
		if (PermissionGuideDispatcher.dialog != null) {
			PermissionGuideDispatcher.dialog.dismiss();
		}
	}
	
}
