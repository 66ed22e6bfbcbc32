/*
 * Forwards each click on the IconNotice action view to the owner's onNeutralClick.
 */
package com.common.controls.dialog;

import android.view.View;

final class IconNoticeActionListener implements View.OnClickListener {
	private IconNotice owner;

	IconNoticeActionListener(IconNotice owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onNeutralClick(v);
	}
}
