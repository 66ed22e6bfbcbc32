/*
 * Reports the stored has_open_autostart integer, boxed as the invoker's Object result.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.common.settings.SettingsManager;

/**
 * 读取自启动是否已开启
 */

final class AutostartOpenedCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        SettingsManager.getInstance();
        // Yields 0 when the key has never been written.
        return SettingsManager.getInt("has_open_autostart", 0);
    }
}
