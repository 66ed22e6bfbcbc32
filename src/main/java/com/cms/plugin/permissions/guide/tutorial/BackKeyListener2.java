package com.cms.plugin.permissions.guide.tutorial;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener2 implements View.OnKeyListener{
	private GuideView owner;

	BackKeyListener2(GuideView guideView){
		owner = guideView;
	}

	//menu or back collapses the expanded guide to its bar, or dismisses the page when already collapsed
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the down event acts, so one press collapses or dismisses once. Other keys and the
		// up event return false and pass on.
		if( (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN ){
			// A hidden bar means the guide is expanded, so the first press collapses it and a
			// second press dismisses.
			if ( owner.collapsedLayout.getVisibility() == View.GONE ){
				owner.showGuideBar();
			} else {
				owner.dismiss();
			}

			return true;
		}

		return false;
	}
}
