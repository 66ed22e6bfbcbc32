/*
 * Returns true only when RankProtectUtils reports all items granted.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;

/**
 * 榜单保护是否被启用
 */

final class RankProtectEnabledCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return RankProtectUtils.isAllGranted();
    }
}
