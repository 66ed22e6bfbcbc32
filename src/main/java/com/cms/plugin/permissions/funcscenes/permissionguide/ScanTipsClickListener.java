/*
 * Body-click handler for the scan-page permission dialog. It reports codes 5/6 with the scene
 * permission code, sets scan_main_show_permission_tips to true, forwards the click to the optional
 * listener and dismisses the dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.NoticeDialogApi;

/** 扫描主页权限提示对话框点击 */
final class ScanTipsClickListener implements View.OnClickListener {

	private View.OnClickListener listener;
	private NoticeDialogApi dialog;

	ScanTipsClickListener(View.OnClickListener listener, NoticeDialogApi dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AutoSceneClickReport.reportSceneClickWithRom((byte) 5,
				(byte) 6, AutoSceneClickReport.getScenePermissionCode());
		// Saved before the callback, so it persists even if the listener throws.
		SettingsManager.getInstance().putBoolean("scan_main_show_permission_tips", true);
		if (listener != null) {
			listener.onClick(v);
		}
		dialog.dismiss();
	}
}
