/*
 * Reports whether call logs are present, using PermissionStateUtil against the plugin's
 * application context; no arguments are read.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.funcscenes.antiharass.PermissionStateUtil;

final class AntiHarassQueryInvoker extends SimpleCommandInvoker {
    AntiHarassQueryInvoker() {
    }

    public final Object invokeEmptyArgs() {
        return PermissionStateUtil.hasCallLogs(PermissionsApplication.getAppContext());
    }
}
