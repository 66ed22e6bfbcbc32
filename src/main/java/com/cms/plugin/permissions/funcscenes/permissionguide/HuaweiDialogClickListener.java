/*
 * Click listener for a no-remind option. It persists user_click_huawei_permissiondlg_no_remind,
 * reports a scene chosen by accessibility state, forwards the click to an optional wrapped
 * listener, and dismisses the dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.view.View;

import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.NoticeDialogApi;

final class HuaweiDialogClickListener implements View.OnClickListener {

	private Context context;
	private View.OnClickListener listener;
	private NoticeDialogApi dialog;

	HuaweiDialogClickListener(Context context, View.OnClickListener listener, NoticeDialogApi dialog) {
		this.context = context;
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Written before reporting or forwarding, so the flag stays set even if the wrapped
		// listener throws.
		SettingsManager.getInstance().putBoolean(
				"user_click_huawei_permissiondlg_no_remind", true);
		// Scene 11 when no guide is required and accessibility is locally enabled, otherwise 12.
		// Both use action 6 with value 8, where the plain accessibility listener uses action 5.
		if (!AccessibilityCompat.isGuideRequired()
				&& AccessibilityGuideManager.isLocalEnabled(context)) {
			AutoSceneClickReport.reportSceneClickWithRom((byte) 11,
					(byte) 6, 8);
		} else {
			AutoSceneClickReport.reportSceneClickWithRom((byte) 12,
					(byte) 6, 8);
		}
		if (listener != null) {
			listener.onClick(v);
		}
		dialog.dismiss();
	}

}
