/*
 * Asks the protect guide dispatcher, using the application context, whether the guide can run
 * through accessibility. Arguments are ignored.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;

/**
 * 判断是否需要开启引导界面
 */

final class RankProtectContextCommand extends SimpleCommandInvoker {
    @Override
    public final Object invoke(Object... args) {
        return ProtectGuideDispatcher.canGuideWithAccessibility(PermissionsApplication.getAppContext());
    }
}
