/*
 * Fixes the shared tutorial to one title string and the plain checkbox toggle, and leaves setFlag
 * and initRealView empty.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

import com.cms.plugin.permissions.R;

/**
 * <p>魅族浮层</p>
 */

public class FlymeAutoSetupPermissionTutorialActivity extends BasePermissionTutorialActivity {

	public FlymeAutoSetupPermissionTutorialActivity() {
super();
	}

	@Override
	protected void setFlag() {
		
	}

	@Override
	protected String getTutorialText() {
		return getString(R.string.cz);
	}

	@Override
	protected void initRealView() {
	}

	@Override
	protected void setupToggleButton() {
		// With the animated root GONE, the base onCreate never posts the switch animation, and the
		// icon shows unchecked.
		mSwitchAnimRoot.setVisibility(View.GONE);
		mSwitchCheckBoxRoot.setVisibility(View.VISIBLE);


		switchOrCheckIcon(false);
	}
}
