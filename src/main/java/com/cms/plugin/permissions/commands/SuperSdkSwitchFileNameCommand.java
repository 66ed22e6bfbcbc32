/*
 * Returns the fixed SDK switch file name. The same name ends the URL returned by
 * SuperSdkSwitchUrlCommand.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;

/**
 * sdk开关配置文件名称
 */

final class SuperSdkSwitchFileNameCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return "accessibility_super_sdk_switch_version1.json";
    }
}
