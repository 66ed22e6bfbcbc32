/*
 * Guide step that records the advanced-guide display and reports codes 13/1/9 on show. On confirm
 * it delegates to requestAccessibilityGuide and reports nothing itself.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;

import com.cms.plugin.permissions.report.AutoSceneClickReport;

final class OverlayStep implements GuideStep {

	private Context context;
	private boolean fromSettings;

	OverlayStep(Context context, boolean fromSettings) {
		this.context = context;
		this.fromSettings = fromSettings;
	}

	@Override
	public void onShow() {
		PermissionGuideDispatcher.recordAdvancedGuideShown();
		AutoSceneClickReport.reportSceneClickWithRom((byte) 13,
				(byte) 1, 9);
	}

	@Override
	public void onConfirm() {
		PermissionGuideDispatcher.requestAccessibilityGuide(context, fromSettings);
	}

}
