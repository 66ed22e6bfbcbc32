/*
 * When the host is not alive, shows a guide-summary popup over the given group and stores it in
 * PermissionTipsHelper.tipPopup. It then runs the supplied callback, marks the tips as shown in
 * settings, and schedules HideTipsTimerTask to remove the window after five seconds.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.app.Activity;
import android.view.ViewGroup;

import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.guidedialog.GuideTextBuilder;

import java.util.Timer;

final class ScanIconRunnable implements Runnable{
    private Activity activity;
    private ViewGroup group;
    private Runnable runnable;

    ScanIconRunnable(Activity activity, ViewGroup group, Runnable run){
        this.activity = activity;
        this.group = group;
        this.runnable = run;
    }

    @Override
    public final void run() {
        if (!HostBridge.isHostAlive()) {
            // tipPopup is assigned even when showPopup returns null, and in that case the
            // callback, the settings write and the timer are all skipped.
            if ((PermissionTipsHelper.tipPopup = GuideDialogs.showPopup(activity, group, GuideTextBuilder.getGuideSummary())) != null) {
                runnable.run();
                SettingsManager.getInstance().putBoolean("scan_page_yellow_icon_tips_show", true);
                (new Timer("")).schedule(new HideTipsTimerTask(), 5000L);
            }
        }
    }
}
