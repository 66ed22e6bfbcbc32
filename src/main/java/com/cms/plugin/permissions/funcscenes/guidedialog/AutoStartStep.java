/*
 * Auto-start guide step. onShow stores the current time and increments a display counter, both in
 * SettingsManager, then records the advanced-guide display and reports codes 1/1. onConfirm sets
 * open entry 120, starts the accessibility guide with arguments 6 and "15", and reports 1/2.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;

import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.report.AutoSceneClickReport;

/** 自启动引导实现 */
final class AutoStartStep implements GuideStep {

	private Context context;
	private boolean fromSettings;

	AutoStartStep(Context context, boolean fromSettings) {
		this.context = context;
		this.fromSettings = fromSettings;
	}

	@Override
	public void onShow() {
		SettingsManager.getInstance().putLong(
				"key_last_open_auto_start_permission_timestamp_in_main",
				System.currentTimeMillis());
		// Read-modify-write with default 0, so the first display stores 1 and the third stores 3.
		SettingsManager
				.getInstance()
				.putInt("key_had_guided_auto_start_permission_times_in_main",
						SettingsManager
								.getInstance()
								.getInt("key_had_guided_auto_start_permission_times_in_main",
										0) + 1);
		PermissionGuideDispatcher.recordAdvancedGuideShown();
		AutoSceneClickReport.reportSceneClick(
				(byte) 1,
				(byte) 1);
	}

	@Override
	public void onConfirm() {
		NotificationSettings.getInstance().setLastestOpenEntry(120);
		AccessibilityGuideManager.startGuide(context,
				6,
				"15", fromSettings, null);
		AutoSceneClickReport.reportSceneClick(
				(byte) 1,
				(byte) 2);
	}

}
