/*
 * Click listener that schedules guide 250, dismisses the dispatcher's shared static dialog and
 * reports codes 17/2.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.view.View;

import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.report.AutoSceneClickReport;

/** 继续引导点击 */
final class ContinueClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		GuideDelayScheduler.showGuide(250, false);
		// Requires PermissionGuideDispatcher.dialog to be non-null when clicked.
		PermissionGuideDispatcher.dialog.dismiss();
		AutoSceneClickReport.reportSceneClick((byte) 17, (byte) 2);
	}

}
