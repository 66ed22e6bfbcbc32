/*
 * Dialog click listener that reports the accessibility state of the click, forwards it to an
 * optional wrapped listener and dismisses the dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.view.View;

import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.NoticeDialogApi;

final class DefaultDialogClickListener implements View.OnClickListener {

	private Context context;
	private View.OnClickListener listener;
	private NoticeDialogApi dialog;

	DefaultDialogClickListener(Context context, View.OnClickListener listener, NoticeDialogApi dialog) {
		this.context = context;
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Reports 7/5 when no guide is required and accessibility is enabled locally, and 8/5
		// otherwise. It uses reportSceneClick, so no third value is sent.
		if (!AccessibilityCompat.isGuideRequired()
				&& AccessibilityGuideManager.isLocalEnabled(context)) {
			AutoSceneClickReport.reportSceneClick((byte) 7,
					(byte) 5);
		} else {
			AutoSceneClickReport.reportSceneClick((byte) 8,
					(byte) 5);
		}
		if (listener != null) {
			listener.onClick(v);
		}
		dialog.dismiss();
	}

}
