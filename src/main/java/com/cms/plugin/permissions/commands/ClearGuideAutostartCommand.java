/*
 * Clears the has_guide_autostart flag by writing false. Arguments are ignored and nothing is
 * returned.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.common.settings.SettingsManager;

/**
 * 清除自启动引导标记
 */

final class ClearGuideAutostartCommand extends SimpleCommandInvoker {
    @Override
    public final void invokeEmptyReturn(Object... args) {
        SettingsManager.getInstance();
        SettingsManager.putBoolean("has_guide_autostart", false);
    }
}
