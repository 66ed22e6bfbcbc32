/*
 * Reads feature items 8, 50 and 4, resets the notification guide's tip state, and returns the
 * three flags as one boolean array.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.notification.NotificationGuide2;

/**
 * 通知引导
 */

final class NotificationFlagsCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        boolean mShowAppIntercept = FeatureTracker.getInstance().isItemEnabled(8);
        boolean isShowAutostartGuide = FeatureTracker.getInstance().isItemEnabled(50);
        boolean isShowLockScreenGuide = FeatureTracker.getInstance().isItemEnabled(4);

        NotificationGuide2.getInstance().resetTipState();
        // The array order is fixed: index 0 holds item 8, index 1 holds item 50, and index 2 holds
        // item 4.
        return new boolean[]{mShowAppIntercept, isShowAutostartGuide, isShowLockScreenGuide};
    }
}
