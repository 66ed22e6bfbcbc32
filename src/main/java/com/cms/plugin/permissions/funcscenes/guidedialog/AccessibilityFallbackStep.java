/*
 * Guide step that, when shown, records the advanced-guide display and reports codes 15/1/11. On
 * confirm it starts AccessibilityGuideManager's guide with arguments 6 and "15" plus the stored
 * fromSettings flag, then reports 15/2/11.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;

import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.report.AutoSceneClickReport;

final class AccessibilityFallbackStep implements GuideStep {

	private Context context;
	/**
	 * Passed through unchanged to startGuide and never read here otherwise.
	 */
	private boolean fromSettings;

	AccessibilityFallbackStep(Context context, boolean fromSettings) {
		this.context = context;
		this.fromSettings = fromSettings;
	}

	@Override
	public void onShow() {
		PermissionGuideDispatcher.recordAdvancedGuideShown();
		AutoSceneClickReport.reportSceneClickWithRom((byte) 15,
				(byte) 1, 11);
	}

	@Override
	public void onConfirm() {
		AccessibilityGuideManager.startGuide(context,
				6,
				"15", fromSettings, null);
		AutoSceneClickReport.reportSceneClickWithRom((byte) 15,
				(byte) 2, 11);
	}

}
