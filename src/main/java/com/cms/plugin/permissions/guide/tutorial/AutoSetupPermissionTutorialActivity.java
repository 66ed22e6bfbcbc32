/*
 * Supplies the title text, toggle styling and final view changes that the base tutorial screen
 * asks for while it builds its main view. The base initView calls getTutorialText, then
 * setupToggleButton, then initRealView, so each answer is read once per creation. The
 * isIqooSecureVersion4x check takes priority in both the title text and the final view changes.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.util.OemFlags;
import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.DeviceInfo;

public class AutoSetupPermissionTutorialActivity extends BasePermissionTutorialActivity {

	public AutoSetupPermissionTutorialActivity() {
		super();
	}


	@Override
	protected void setFlag() {

	}

	@Override
	protected String getTutorialText() {
		// Picks a string by launch source, and for most sources the auto-setup-entered flag picks
		// one of a pair: mLaunchFrom 151 gives R.string.c2 when entered is true and R.string.c1
		// when it is false. A source that matches no case leaves the empty string, so the base
		// class sets an empty title.
		SettingsManager sm = SettingsManager.getInstance();
		boolean entered = sm.isAutoSetupEntered();
		String result = "";
		// This check overrides every launch source.
		if (VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())) {
			result = getString(R.string.cz);
		} else {
			switch (mLaunchFrom) {
				case 101:
				case 250:
				case 251:
					result = entered ? getString(R.string.bw):getString(R.string.bv);
					break;
				case 151:
					result = entered ? getString(R.string.c2):getString(R.string.c1);
					break;
				case 52:
					result = entered ? getString(R.string.cx):getString(R.string.cw);
					break;
				case 204:
					result = entered ? getString(R.string.et):getString(R.string.es);
					break;
				case 300:
				case 351:
				case 510:
					result = getString(R.string.d0);
					break;
				case 403:
					result = getString(R.string.d0);
					break;
			}
		}

		return result;
	}

	@Override
	protected void setupToggleButton() {
		// Only this check shows the animated switch, and the base onCreate posts the switch
		// animation only when this root ends up VISIBLE.
		if (MiuiHelper.isMiuiV7OrLater()) {
			mSwitchAnimRoot.setVisibility(View.VISIBLE);
			mSwitchCheckBoxRoot.setVisibility(View.GONE);
		} else {
			mSwitchAnimRoot.setVisibility(View.GONE);
			mSwitchCheckBoxRoot.setVisibility(View.VISIBLE);
		}

		// Branches are tested in order and the first match wins, so the S6 models are kept out of
		// the first branch and reach the checked case below. switchOrCheckIcon works here because
		// base initView finds the icon view before calling this method.
		if (DeviceInfo.isSamsung()&&!DeviceInfo.isGalaxyS6()&&!DeviceInfo.isGalaxyS6Edge()) {
			switchOrCheckIcon(false);
		} else if (DeviceInfo.isGalaxyS6()||DeviceInfo.isGalaxyS6Edge()) {
			switchOrCheckIcon(true);
		} else if (OemFlags.isSony) {
            switchOrCheckIcon(true);
        }else if (DeviceInfo.isLge()){
			switchOrCheckIcon(false);
		}else if (MiuiHelper.isMiuiDetected()) {
			if (MiuiHelper.isMiuiV7OrLater() && Build.VERSION.SDK_INT >= 23) {
				switchOrCheckIcon(true);
			} else {
				switchOrCheckIcon(false);
			}
		} else if(EmuiHelper.isEmui23()||EmuiHelper.isEmui30Or31()) {
			switchOrCheckIcon(false);
		} else if (VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())) {
			switchOrCheckIcon(true);
		} else if ( DeviceInfo.isNexus5() || DeviceInfo.isNexus5X() ) {
            // Below API 23 no icon is set, so the image keeps whatever the layout gave it.
            if (Build.VERSION.SDK_INT >= 23) {
                switchOrCheckIcon(true);
            }
		} else {
			switchOrCheckIcon(false);
		}
	}

	@Override
	protected void initRealView() {
		// This runs after base initView has set the R.id.hi text, so the text set here replaces
		// it. INVISIBLE hides the anchor but keeps its space in the layout.
		if ( VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext()) ) {
			View anchorView = findViewById(R.id.hh);
			anchorView.setVisibility(View.INVISIBLE);
			TextView tipsText = (TextView)findViewById(R.id.hi);
			tipsText.setText(R.string.cy);
		}
	}
}
