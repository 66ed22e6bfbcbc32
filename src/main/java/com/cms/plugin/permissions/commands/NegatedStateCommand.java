/*
 * Inverts the self-test availability flag: true means the self-test cannot be used, and false
 * means it can.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.common.settings.NotificationSettings;

/**
 * 自检不可用时返回true
 */

final class NegatedStateCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return !NotificationSettings.getInstance().isSelfTestAvailable();
    }
}
