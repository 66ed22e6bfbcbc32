/*
 * Dismiss listener that notifies PermissionGuideDispatcher whenever the dialog it is attached to
 * closes.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.DialogInterface;

/** 对话框关闭回调 */
final class ConfirmDismissListener implements DialogInterface.OnDismissListener {

	@Override
	public void onDismiss(DialogInterface dialog) {
		PermissionGuideDispatcher.onGuideDismissed();
	}

}
