/*
 * Click handler that launches the permission guide through GuideLauncher with the stored
 * fromSettings flag, dismisses the dispatcher's dialog and reports codes 4/2 with the scene
 * permission code.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.view.View;

import com.cms.plugin.permissions.funcscenes.rankprotect.guide.GuideLauncher;
import com.cms.plugin.permissions.report.AutoSceneClickReport;

final class SkipGuideClickListener implements View.OnClickListener {

	private boolean fromSettings;

	SkipGuideClickListener(boolean fromSettings) {
		this.fromSettings = fromSettings;
	}

	@Override
	public void onClick(View v) {
		GuideLauncher.launchPermissionGuide(fromSettings);
		PermissionGuideDispatcher.dialog.dismiss();
		AutoSceneClickReport.reportSceneClickWithRom((byte) 4, (byte) 2,
				AutoSceneClickReport.getScenePermissionCode());
	}

}
