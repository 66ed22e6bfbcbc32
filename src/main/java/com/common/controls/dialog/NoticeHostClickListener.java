/*
 * Forwards each click to the LoadingView host's onPositiveClick, passing the clicked view.
 */
package com.common.controls.dialog;

import android.view.View;

final class NoticeHostClickListener implements View.OnClickListener {
	private LoadingView host;

	NoticeHostClickListener(LoadingView owner) {
		this.host = owner;
	}

	@Override
	public void onClick(View v) {
		host.onPositiveClick(v);
	}
}
