package com.cms.plugin.permissions.funcscenes.antiharass;

import android.content.Context;

import com.cms.accessibilitysupersdk.util.ProtectionChecker;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.report.SmsAccessGuideReport;

/**
 * Starts the accessibility guide for a guide type, recording the open entry before the guide
 * starts.
 */
public final class AntiHarassGuide {

    public static void showGuide(Context context, byte guideType, boolean useBack) {
        byte state;
        // state is 1 when restricted and 2 otherwise. It is logged now and handed to
        // GuideDispatchCallback.
        if (ProtectionChecker.isRestricted()) {
            state = (byte) 1;
        } else {
            state = (byte) 2;
        }
        logAction(guideType, state, (byte) 2);
        int lastOpen;
        // Types 3, 4, 6 and 8 use guide 4, while types 9, 10 and 11 use 56, 57 and 58. Any other
        // type uses 4 and leaves the open entry unchanged.
        if (guideType == 3) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(100);
            lastOpen = 4;
        } else if (guideType == 4) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(102);
            lastOpen = 4;
        } else if (guideType == 6) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(104);
            lastOpen = 4;
        } else if (guideType == 8) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(210);
            lastOpen = 4;
        } else if (guideType == 9) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(212);
            lastOpen = 56;
        } else if (guideType == 10) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(213);
            lastOpen = 57;
        } else if (guideType == 11) {
            NotificationSettings.getInstance();
            NotificationSettings.setLastestOpenEntry(214);
            lastOpen = 58;
        } else {
            lastOpen = 4;
        }
        AccessibilityGuideManager.startGuide(context, lastOpen,
                null, useBack, new GuideDispatchCallback(guideType, state));
    }

    /**
     * Phase 2 is logged when a guide starts. GuideDispatchCallback logs phase 1 on finish if the
     * notification listener is enabled.
     */
    public static void logAction(byte guideType, byte state, byte phase) {
        new SmsAccessGuideReport(guideType, state, phase).report();
    }
}
