/*
 * Drives a one-key permission screen: each refresh reads the manager's status for every item of
 * every permission group, counts groups whose status is 3 as fixed, and reports the result through
 * ShadeReport. While hasMorePermissionToFix holds and the manager's level is 2, a refresh with
 * every group fixed and no veto from getManualPermissionResult closes the activity after a short
 * delay. DelayedCheckTask and disableAutoSetup clear that flag, and onManualPermissionFinished
 * records the manual result before refreshing. Delayed work is posted through Handlers bound to
 * the calling thread's Looper.
 */
package com.cms.accessibilitysupersdk.ui;

import android.os.Handler;

import com.cms.accessibilitysupersdk.core.PermissionGroup;
import com.cms.accessibilitysupersdk.core.PermissionItem;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.accessibilitysupersdk.report.ShadeReport;
import com.cms.accessibilitysupersdk.util.DebugLog;
import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;

import java.util.ArrayList;

public class OneKeyPermissionController {
    /**
     * Holds -1 until onManualPermissionFinished sets it to 1; read only by
     * getManualPermissionResult.
     */
    private int manualResult;
    private boolean allFixed;
    private int fixedCount;
    private static final String tag = OneKeyPermissionController.class.getSimpleName();
    AccessibilityPermissionManager controller;
    /**
     * Starts true; disableAutoSetup and DelayedCheckTask set it false, which stops refreshes from
     * auto-finishing.
     */
    boolean hasMorePermissionToFix;
    OneKeyPermissionActivity activity;

    public OneKeyPermissionController(OneKeyPermissionActivity activityParam, AccessibilityPermissionManager accessibilityPermissionManagerParam) {
        this.hasMorePermissionToFix = true;
        this.manualResult = -1;
        this.autoSetupStarted = false;
        this.activity = activityParam;
        this.controller = accessibilityPermissionManagerParam;
    }

    public final void disableAutoSetup() {
        this.hasMorePermissionToFix = false;
    }

    public final void start() {
        this.refreshPermissions();
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one.
     */
    public final void scheduleDelayedCheck() {
        (new Handler()).postDelayed(new DelayedCheckTask(this), 2200L);
    }

    public final void onManualPermissionFinished() {
        DebugLog.log(tag, "doManualPermissionFinished called stat 1");
        // Setting 1 lets getManualPermissionResult report success, so the refresh below can close
        // the activity if every group is fixed.
        this.manualResult = 1;
        AccessibilityHelper.setSuperSdkEnabled(true);
        this.refreshPermissions();
    }

    public final boolean isAllFixed() {
        return this.allFixed;
    }

    /**
     * Without a manager or on a non-special ROM the answer is true; otherwise FeatureTracker must
     * be tracking and isAllowed(8) must hold.
     */
    public final boolean isAutoSetupAllowed() {
        if (this.controller == null || !this.controller.isSpecialRomPermission()) {
            return true;
        }

        // On specific ROM only...
        FeatureTracker.getInstance();
        if (FeatureTracker.isTracking()) {
            if (FeatureTracker.getInstance().isAllowed(8)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Requires a non-null manager; with no session the result is false.
     */
    public final boolean isSettingPermitted() {
        SessionState accessibilitySetting = this.controller.getSession();
        return accessibilitySetting == null ? false : accessibilitySetting.isForced();
    }

    public final boolean isAutoSetupByUser() {
        SessionState accessibilitySetting = this.controller.getSession();
        return accessibilitySetting == null ? false : accessibilitySetting.isFinished();
    }
    public final boolean isAutoSetupStarted() {
        return this.autoSetupStarted;
    }

    private boolean autoSetupStarted;
    private void refreshPermissions() {
        boolean hasFixedAll = true;

        // Reset each pass. Example: three groups with statuses 3, 1, 3 leave fixedCount at 2 and
        // allFixed false.
        this.allFixed = true;
        this.fixedCount = 0;

        ArrayList permissionGroups = this.controller.getPermissionGroups();
        for(int index = 0; index < permissionGroups.size(); ++index) {
            PermissionGroup permissionGroup = (PermissionGroup) permissionGroups.get(index);
            for(int itemIndex = 0; itemIndex < permissionGroup.items.size(); ++itemIndex) {
                PermissionItem permissionItem = (PermissionItem) permissionGroup.items.get(itemIndex);
                int permissionId = permissionItem.getId();
                // Each item's status is re-read from the manager and stored in its group before
                // the group's status is checked.
                byte status = (byte) this.controller.checkPermissionStatus(permissionId);
                permissionGroup.updateItem(permissionId, status);
            }

            boolean isFixed = permissionGroup.getStatus() == 3;
            if(!isFixed) {
                this.allFixed = false;
            } else {
                this.fixedCount++;
            }
        }
        reportStat(this.allFixed, ShadeReport.TYPE_FIRST);
        // Closes the activity 2000 ms later, after a TYPE_SECOND report, only when every group is
        // fixed and the manual result does not veto it.
        if (this.hasMorePermissionToFix && this.controller.getCurrentPermissionLevel() == 2) {
            if (this.allFixed && this.getManualPermissionResult()) {
                hasFixedAll = true;
            } else {
                hasFixedAll = false;
            }

            if (hasFixedAll) {
                this.autoSetupStarted = true;
                this.reportStat(this.allFixed, ShadeReport.TYPE_SECOND);
                finishActivityDelayed(2000);
            }
        }
    }

    public final void finishActivityDelayed(int delay) {
        (new Handler()).postDelayed(new FinishActivityTask(this), (long)delay);
    }

    /**
     * Sends STATE_FIRST when fixed, else STATE_SECOND, with the session id, current permission id
     * and fixedCount, the last two cast to byte.
     */
    private void reportStat(boolean permissionsFixed, byte onAutoSetup) {
        byte state;
        if (permissionsFixed) {
            state = ShadeReport.STATE_FIRST;
        } else {
            state = ShadeReport.STATE_SECOND;
        }

        String session = this.controller.getSessionId();
        int rank = this.controller.getCurrentPermissionId();
        (new ShadeReport()).reportShade((byte)rank, session, state, onAutoSetup, (byte)this.fixedCount);
    }



    // Only a strict auto setup whose manual result is not a success counts as failed
    private boolean getManualPermissionResult() {
        // A missing, unfinished or undismissed session, or no manual result yet, leaves the
        // default true and only logs why.
        SessionState setting = this.controller.getSession();
        boolean result = true;
        if (setting == null) {
            DebugLog.log(tag, "getManualPermissionResult, AccessibilitySetting is null");
        } else if (!setting.isFinished()) {
            DebugLog.log(tag, "getManualPermissionResult, not auto setup by user");
        } else if (!setting.isDismissed()) {
            DebugLog.log(tag, "getManualPermissionResult, not in auto setup strict");
        } else if (-1 == this.manualResult) {
            DebugLog.log(tag, "getManualPermissionResult, not in auto setup strict");
        } else if (1 != this.manualResult) {
            result = false;
        }

        return result;
    }

    /**
     * Hands the next permission to the manager for manual fixing, or closes the activity; a zero
     * delay still posts, so finishing runs after the current message.
     */
    public final void startAutoSetup() {
        this.reportStat(this.allFixed, ShadeReport.TYPE_SECOND);
        if (!this.getManualPermissionResult() && !RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP)) {
            this.controller.processNextPermission();
            DebugLog.log(tag, "on auto setup strict mode, stat is false, goto user to fixed it");
        } else {
            this.finishActivityDelayed(0);
        }
    }
}
