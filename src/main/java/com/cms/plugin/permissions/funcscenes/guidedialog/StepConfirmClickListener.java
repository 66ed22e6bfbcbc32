/*
 * Confirm-button listener that calls the step's onConfirm and then dismisses the dialog; an
 * exception from onConfirm leaves the dialog open.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.view.View;

import com.common.controls.dialog.NoticeDialogApi;

/** 步骤确认按钮点击 */
final class StepConfirmClickListener implements View.OnClickListener {

	private GuideStep step;
	private NoticeDialogApi dialog;

	StepConfirmClickListener(GuideStep step, NoticeDialogApi dialog) {
		this.step = step;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		step.onConfirm();
		dialog.dismiss();
	}

}
