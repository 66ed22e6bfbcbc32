package com.cms.accessibilitysupersdk.accessibilityopen;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cms.accessibilitysupersdk.accessibilityGuide.AccessibilityGuideOverlay;
import com.cms.accessibilitysupersdk.accessibilityGuide.GuideOverlay;
import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.accessibilitysupersdk.util.PermissionChecker;
import com.cms.plugin.permissions.R;
import com.common.rom.ColorOsPermissions;
import com.common.rom.FlymeHelper;
import com.common.rom.VivoUtils;

//显示提示
final class GuideDisplayRunnable implements Runnable {
    /**
     * Reads and fills the activity's toast and overlay fields. Posted on mHandle.
     */
    private AccessibilityFacadeBaseActivity activity;

    GuideDisplayRunnable(AccessibilityFacadeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Nothing is shown when the caller passed show_guide as false.
        if (activity.showGuide) {
            if ( ColorOsPermissions.isColorOs3() && (!PermissionChecker.isAccessibilityAllowed(activity)) ) {
                // ColorOS 3 上未开启辅助功能时显示提示条
                if (AccessibilityHelper.getStatFlag(201, true)) {

                    // Built once and reused, so repeated runs only call show again.
                    if (activity.toast == null) {
                        activity.toast = new Toast(activity.mActivity);
                        activity.toast.setDuration(Toast.LENGTH_LONG);
                        activity.toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
                        // With a non-null root, inflate attaches the view and returns that new
                        // LinearLayout, which becomes the toast view.
                        View layout = LayoutInflater.from(activity.mActivity).inflate(
                                R.layout.k,
                                new LinearLayout(activity.mActivity));
                        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        activity.toast.setView(layout);
                    }
                    activity.toast.show();
                }

            } else if ( VivoUtils.isVivoOs25() ) {
                // The tutorial opens tutorialDelayMs later, about 600 ms after the jump counting
                // guideDelayMs.
                AccessibilityFacadeBaseActivity.mHandle.postDelayed(
                        new TutorialLaunchRunnable(activity),
                        activity.tutorialDelayMs);
            } else {
                if( FlymeHelper.isFlyme() ) {
                    // Created at most once per activity. finishWithResult dismisses it and clears
                    // the field.
                    if( activity.accessibilityGuideOverlay == null ) {
                        activity.accessibilityGuideOverlay = new AccessibilityGuideOverlay(activity.mActivity.getBaseContext());
                        activity.accessibilityGuideOverlay.show();
                    }
                } else {
                    if (activity.guideOverlay == null) {
                        activity.guideOverlay = new GuideOverlay(activity.mActivity.getBaseContext());
                        activity.guideOverlay.show();
                    }
                }
            }
        }
    }
}
