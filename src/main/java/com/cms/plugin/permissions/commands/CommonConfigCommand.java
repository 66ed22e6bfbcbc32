/*
 * Returns whether the notification listener is enabled, boxed as a Boolean for the invoker.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;

/**
 * 是否支持接收通知
 */

final class CommonConfigCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return NotifyListenerUtil.isNotificationListenerEnabled();
    }
}
