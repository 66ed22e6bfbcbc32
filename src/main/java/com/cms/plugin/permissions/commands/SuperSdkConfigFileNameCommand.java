/*
 * Returns the fixed SDK config file name. The same name ends the URL returned by
 * SuperSdkConfigUrlCommand.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;

/**
 * sdk配置文件名称
 */

final class SuperSdkConfigFileNameCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return "accessibility_super_sdk_config_file_version5.json";
    }
}
