/*
 * Returns whether notification interception has been applied, as read from the
 * NotificationSettings singleton.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.common.settings.NotificationSettings;

/**
 * 是否可使用
 */

final class CommonStateCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return NotificationSettings.getInstance().isNotificationInterceptApplied();
    }
}
