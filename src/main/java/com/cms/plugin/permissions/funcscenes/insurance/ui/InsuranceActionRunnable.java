/*
 * Runs the action chosen by setAction for the insurance permission page: one view id finishes the
 * activity, and the other starts the protection guide. The guide path clears the report source,
 * records entry 160, and then takes one of two routes. If accessibility guiding is possible it
 * hands off to the activity; otherwise it guides without accessibility. It then reports the page
 * click.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.log.DebugMode;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.common.rom.EmuiHelper;

/**
 * 动作执行器
 */
final class InsuranceActionRunnable implements Runnable {
    private InsurancePermissionActivity activity;

    /**
     * A view id; it stays 0 until setAction is called.
     */
    private int action;

    InsuranceActionRunnable(InsurancePermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored; this behaves like the one-argument constructor.
     */
    InsuranceActionRunnable(InsurancePermissionActivity activity, byte unused) {
        this(activity);
    }

    /**
     * 设置跳转动作
     *
     * @param action 动作
     */
    final void setAction(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case R.id.cd:
                activity.finish();
                return;
            case R.id.cb:
                if (DebugMode.debugEnabled) {
                    DebugMode.logInfo(InsurancePermissionActivity.TAG,
                            "ClickRunnable insurance_protect_main_button begin");
                }

                ReportSettings.getInstance().setReportFromNone();
                NotificationSettings.getInstance().setLastestOpenEntry(160);
                // Chooses between the accessibility route and the plain route for the current
                // context.
                if (ProtectGuideDispatcher.canGuideWithAccessibility(activity.getBaseContext())) {
                    InsurancePermissionActivity.onProtectGuideReady(activity);
                } else {
                    // Only on EMUI 5 is "is_single_permission_guide_emui" set to false before
                    // guiding without accessibility.
                    if (EmuiHelper.isEmui5()) {
                        SettingsManager.getInstance().putBoolean("is_single_permission_guide_emui", false);
                    }
                    ProtectGuideDispatcher.guideWithoutAccessibility(activity.getBaseContext(),
                            activity.buildMissingPermissions(true));
                }
                // Runs after either route, so the click is reported once whichever guide started.
                activity.reportPage((byte) 5, (byte) 2);

                if (DebugMode.debugEnabled) {
                    DebugMode.logInfo(InsurancePermissionActivity.TAG,
                            "ClickRunnable insurance_protect_main_button end");
                }
            // Ids other than cd and cb end here without any effect.
            default:
                break;
        }
    }

}
