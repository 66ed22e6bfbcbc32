/*
 * Returns the fixed download URL for the SDK config file named by SuperSdkConfigFileNameCommand.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;

/**
 * sdk配置文件下载路径
 */

final class SuperSdkConfigUrlCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return "https://dl.config.example/kphone/cms/notificationintercept/accessibility_super_sdk_config_file_version5.json";
    }
}
