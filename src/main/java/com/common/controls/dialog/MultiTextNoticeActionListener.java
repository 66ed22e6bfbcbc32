/*
 * Forwards each click on the MultiTextNotice styled message line to the owner's onNegativeClick.
 */
package com.common.controls.dialog;

import android.view.View;

final class MultiTextNoticeActionListener implements View.OnClickListener {
	private MultiTextNotice owner;

	MultiTextNoticeActionListener(MultiTextNotice owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onNegativeClick(v);
	}
}
