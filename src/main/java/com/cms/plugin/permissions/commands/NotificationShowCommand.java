/*
 * Shows the autostart guide on an Activity. It does nothing unless exactly one argument is given
 * and that argument is an Activity.
 */
package com.cms.plugin.permissions.commands;

import android.app.Activity;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.funcscenes.notification.AutostartGuide;

/**
 * 显示通知引导
 */

final class NotificationShowCommand extends SimpleCommandInvoker {
    @Override
    public final void invokeEmptyReturn(Object... args) {
        // instanceof also rejects null, so a null first argument is silently ignored.
        if (args != null && args.length == 1 && args[0] instanceof Activity) {
            Activity activity = (Activity) args[0];
            AutostartGuide.getInstance().showAutostartGuide(activity);
        }
    }
}
