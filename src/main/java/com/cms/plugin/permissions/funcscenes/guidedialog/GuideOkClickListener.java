/*
 * OK-click handler for the permission guide dialog: it schedules guide 250, dismisses the
 * dispatcher's dialog and reports codes 6/2. When MiuiHelper.isMiuiV8 or isMiuiV9 is true and
 * FeatureTracker is enabled, it first marks the report source, sets open entry 170 and reports
 * state 3/1. After dismissing, it sets guide state 509 to false and starts the PermissionChecker.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.view.View;

import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.rom.MiuiHelper;

/** 权限引导按钮点击 */
final class GuideOkClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		boolean guideFeature = false;
		// FeatureTracker.init runs before isEnabled is queried, and only on these two ROM checks.
		if (MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9()) {
			FeatureTracker.init();
			if (FeatureTracker.isEnabled()) {
				ReportSettings.setReportFromOther();
				NotificationSettings.getInstance().setLastestOpenEntry(170);
				PermissionReport.reportState((byte) 3,
						(byte) 1);
				guideFeature = true;
			}
		}
		GuideDelayScheduler.showGuide(250, false);
		PermissionGuideDispatcher.dialog.dismiss();
		AutoSceneClickReport.reportSceneClick((byte) 6,
				(byte) 2);
		// The flag defers the checker until after the dialog is dismissed and the click reported.
		if (guideFeature) {
			GuideHelper.setGuideState(
					509,
					false);
			PermissionChecker.getInstance().startChecker();
		}
	}

}
