/*
 * Forwards each click on the MultiTextNotice action text view to the owner's onPositiveClick.
 */
package com.common.controls.dialog;

import android.view.View;

final class MultiTextNoticeClickListener implements View.OnClickListener {
	private MultiTextNotice owner;

	MultiTextNoticeClickListener(MultiTextNotice owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onPositiveClick(v);
	}
}
