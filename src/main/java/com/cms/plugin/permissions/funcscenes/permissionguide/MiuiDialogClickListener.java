/*
 * Persists the no-remind flag, reports 7/6 or 8/6 by accessibility state, forwards the click to an
 * optional wrapped listener and dismisses the dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.view.View;

import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.NoticeDialogApi;

/** miui权限提示对话框不再提示点击 */
final class MiuiDialogClickListener implements View.OnClickListener {

	private Context context;
	private View.OnClickListener listener;
	private NoticeDialogApi dialog;

	MiuiDialogClickListener(Context context, View.OnClickListener listener, NoticeDialogApi dialog) {
		this.context = context;
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Stored first, so the choice is kept even if a later step throws.
		SettingsManager.getInstance().putBoolean(
				"user_click_miui_permissiondlg_no_remind", true);
		// Scene 7 needs both no required guide and local enablement; any other combination reports
		// scene 8. No third value is sent.
		if (!AccessibilityCompat.isGuideRequired()
				&& AccessibilityGuideManager.isLocalEnabled(context)) {
			AutoSceneClickReport.reportSceneClick((byte) 7,
					(byte) 6);
		} else {
			AutoSceneClickReport.reportSceneClick((byte) 8,
					(byte) 6);
		}
		if (listener != null) {
			listener.onClick(v);
		}
		dialog.dismiss();
	}
}
