/*
 * Forwards each click on the TextNotice button view to the owner's onPositiveClick.
 */
package com.common.controls.dialog;

import android.view.View;

final class TextNoticeClickListener implements View.OnClickListener {
	private TextNotice owner;

	TextNoticeClickListener(TextNotice owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onPositiveClick(v);
	}
}
