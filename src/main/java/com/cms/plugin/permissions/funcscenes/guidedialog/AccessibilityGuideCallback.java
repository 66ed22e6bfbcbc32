/*
 * Listener for an accessibility guide dialog: it reports dialog 811 with state 1 when ready, and
 * on the action click opens the accessibility page through PermissionGuideDispatcher before
 * reporting state 2.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;

import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.report.DialogReport;

/** 无障碍权限引导回调 */
final class AccessibilityGuideCallback implements GuideDialogListener {

	private Context context;
	/**
	 * Forwarded as is to openAccessibilityPage.
	 */
	private boolean fromSettings;

	AccessibilityGuideCallback(Context context, boolean fromSettings) {
		this.context = context;
		this.fromSettings = fromSettings;
	}

	@Override
	public void onReady() {
		DialogReport.report(811, (byte) 1);
	}

	@Override
	public void onActionClicked() {
		PermissionGuideDispatcher.openAccessibilityPage(context, fromSettings);
		DialogReport.report(811, (byte) 2);
	}
}
