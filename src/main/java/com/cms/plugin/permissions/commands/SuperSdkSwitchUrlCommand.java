/*
 * Returns the fixed download URL for the SDK switch file named by SuperSdkSwitchFileNameCommand.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;

/**
 * sdk开关配置文件下载路径
 */

final class SuperSdkSwitchUrlCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return "https://dl.config.example/kphone/cms/notificationintercept/accessibility_super_sdk_switch_version1.json";
    }
}
