/*
 * Forwards each click on the IconTextNotice action text view to the owner's onPositiveClick.
 */
package com.common.controls.dialog;

import android.view.View;

final class IconTextNoticeClickListener implements View.OnClickListener {
	private IconTextNotice owner;

	IconTextNoticeClickListener(IconTextNotice owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onPositiveClick(v);
	}
}
