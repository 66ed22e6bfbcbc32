/*
 * Notification-listener permission tutorial built on BasePermissionTutorialActivity. Its onCreate
 * runs the base setup, then for notification-access tasks on Funtouch checks the version code of
 * "com.iqoo.secure". A version with leading digit 4 shows notice ie and hides button e1. Otherwise
 * it chooses between alert views ia and id. The other overrides choose the tutorial text from
 * mLaunchFrom and choose between a check-box or an animated switch, and the check or switch icon,
 * by device.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.util.OemFlags;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;
import com.common.utils.DeviceInfo;

public class NotifyPermissionTutorialActivity extends BasePermissionTutorialActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View alertFuntouch = findViewById(R.id.ia);
        View alertIQoO = findViewById(R.id.id);
        // Only notification-access launch sources on Funtouch OS get the version test.
        if(GuideDelayScheduler.isNotificationAccessTask(mLaunchFrom)) {
            boolean versionLarge = false;
            if(VivoUtils.isFuntouchOs()) {
                // The leading-digit test works for codes of 3 to 6 digits. For example, 41234
                // takes the 10000 branch and lies in [40000, 50000), so it counts; 512345 does
                // not. Any code under 100 leaves versionLarge false.
                int code  = VivoUtils.getPackageVersionCode(this, "com.iqoo.secure");
                // the version code may have 3 to 6 digits; the leading digit must be 4
                if(code>=100000){
                    versionLarge = (400000 <= code && code < 500000);
                }else if(code>=10000){
                    versionLarge = (40000 <= code && code < 50000);
                }else if(code>=1000){
                    versionLarge = (4000 <= code && code < 5000);
                }else if(code>=100){
                    versionLarge = (400 <= code && code < 500);
                }
            }
            if(versionLarge) {
                View notTipIQoo = findViewById(R.id.ie);
                notTipIQoo.setVisibility(View.VISIBLE);
                View btn = findViewById(R.id.e1);
                btn.setVisibility(View.GONE);
                // Returning here leaves ia and id as the layout defines them.
                return;
            }
        }
        // The views may be missing from the layout, so each one is null-checked before it is
        // changed.
        if (GuideDelayScheduler.isNotificationAccessTask(mLaunchFrom) && VivoUtils.isIqooSecureCompatible(this)) {
            if (alertFuntouch != null)
                alertFuntouch.setVisibility(View.GONE);
            if (alertIQoO != null)
                alertIQoO.setVisibility(View.VISIBLE);
        } else {
            if (alertFuntouch != null)
                alertFuntouch.setVisibility(View.VISIBLE);
            if (alertIQoO != null)
                alertIQoO.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setFlag() {
    }

    @Override
    protected String getTutorialText() {
        // Only matters for sources 202 and 203.
        final boolean recoverTask = getIntent().getBooleanExtra("extra_recover", false);
        // The checks run in order and the first match wins. For example, source 200 with the
        // listener disabled skips the 200 branch, then gets ey if it is a notification-access task
        // with a compatible security app, and d0 otherwise.
        if (mLaunchFrom == 1 && NotifyListenerUtil.isNotificationListenerEnabled()) {
            return getString(R.string.cs);
        }
        if (mLaunchFrom == 200 && NotifyListenerUtil.isNotificationListenerEnabled()) {
            return getString(R.string.jx);
        }
        if ((mLaunchFrom == 202 || mLaunchFrom == 203) && recoverTask) {
            return getString(R.string.jx);
        }
        if (mLaunchFrom == 254 || mLaunchFrom == 255) {
            return getString(R.string.cv);
        }
        if (mLaunchFrom == 512) {
            return getString(R.string.cp);
        }
        if (mLaunchFrom == 513) {
            return getString(R.string.f3);
        }
        if (GuideDelayScheduler.isNotificationAccessTask(mLaunchFrom) && VivoUtils.isIqooSecureCompatible(this)) {
            return getString(R.string.ey);
        }
        return getString(R.string.d0);
    }

    @Override
    protected void setupToggleButton() {
        if (MiuiHelper.isMiuiV7OrLater()) {
            mSwitchCheckBoxRoot.setVisibility(View.GONE);
            mSwitchAnimRoot.setVisibility(View.VISIBLE);
        } else {
            mSwitchCheckBoxRoot.setVisibility(View.VISIBLE);
            mSwitchAnimRoot.setVisibility(View.GONE);
        }
        // Source 50 is tested before the device checks, so it uses the EMUI rule even on Samsung
        // or Sony.
        if (mLaunchFrom == 50) {
            if (EmuiHelper.isEmui30Or31() || EmuiHelper.isEmui4Or5Or8()) {
                switchOrCheckIcon(true);
            }else {
                switchOrCheckIcon(false);
            }

        } else if (DeviceInfo.isSamsung() && !DeviceInfo.isGalaxyS6() && !DeviceInfo.isGalaxyS6Edge()) {
            switchOrCheckIcon(false);
        } else if (DeviceInfo.isGalaxyS6() || DeviceInfo.isGalaxyS6Edge()) {
            switchOrCheckIcon(true);
        } else if (OemFlags.isSony) {
            switchOrCheckIcon(true);
        } else if (DeviceInfo.isLge()) {
            switchOrCheckIcon(false);
        } else if (MiuiHelper.isMiuiDetected()) {
            // On MIUI, true is used only for sources 1, 400 or 200 on V8 to V10 at API 23 or
            // higher.
            if ((mLaunchFrom == 1
                    || mLaunchFrom == 400
                    || mLaunchFrom == 200) && MiuiHelper.isMiuiV8To10() && Build.VERSION.SDK_INT >= 23) {
                switchOrCheckIcon(true);
            }else {
                switchOrCheckIcon(false);
            }
        } else if (EmuiHelper.isEmui23() || EmuiHelper.isEmui30Or31()) {
            switchOrCheckIcon(false);
        } else if (DeviceInfo.isNexus5() || DeviceInfo.isNexus5X()) {
            // Below API 23 no call is made, so the icon keeps whatever the base set.
            if (Build.VERSION.SDK_INT >= 23) {
                switchOrCheckIcon(true);
            }
        } else if (ColorOsPermissions.isColorOs3()) {
            switchOrCheckIcon(true);
        } else {
            switchOrCheckIcon(false);
        }
    }

    @Override
    protected void initRealView() {

    }

    @Override
    protected void onPause() {
        // Turns off the transition animation on pause.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
