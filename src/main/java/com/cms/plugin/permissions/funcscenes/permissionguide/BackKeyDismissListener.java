package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.common.controls.dialog.NoticeDialogApi;

/** 关闭对话框 */
final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

	private NoticeDialogApi dialog;

	BackKeyDismissListener(NoticeDialogApi dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// When the key is Back, dismisses the stored dialog rather than the one passed in and
		// consumes the event; anything else passes through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.dialog.dismiss();
			return true;
		}
		return false;
	}
}
