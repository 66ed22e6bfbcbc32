/*
 * Dialog click listener that reports which accessibility state the click happened in, forwards the
 * click to an optional wrapped listener, and then dismisses the dialog it was given.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.view.View;

import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.NoticeDialogApi;

final class AccessibilityDialogClickListener implements View.OnClickListener {

	private Context context;
	private View.OnClickListener listener;
	private NoticeDialogApi dialog;

	AccessibilityDialogClickListener(Context context, View.OnClickListener listener, NoticeDialogApi dialog) {
		this.context = context;
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Reports scene 11 when no guide is required and accessibility is already enabled locally.
		// Otherwise it reports scene 12, for example when isGuideRequired is true even with local
		// enablement. Both use action 5 with value 8.
		if (!AccessibilityCompat.isGuideRequired()
				&& AccessibilityGuideManager.isLocalEnabled(context)) {
			AutoSceneClickReport.reportSceneClickWithRom((byte) 11,
					(byte) 5, 8);
		} else {
			AutoSceneClickReport.reportSceneClickWithRom((byte) 12,
					(byte) 5, 8);
		}
		// A null listener just skips forwarding; the dialog is still dismissed.
		if (listener != null) {
			listener.onClick(v);
		}
		dialog.dismiss();
	}
	
}
