/*
 * Returns the count of unmet rank-protect items, computed against the application context. The
 * result matches RankProtectStateCommand.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;

/**
 * 当前榜单保护状态
 */

final class RankProtectStatusCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return RankProtectUtils.countUnmetItems(PermissionsApplication.getAppContext());
    }
}
