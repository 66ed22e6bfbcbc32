/*
 * Hands the whole argument array to the RankProtectManager singleton's time operation handler,
 * which interprets the indexes itself; nothing is returned.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectManager;

final class RankProtectInvoker extends SimpleCommandInvoker {
    RankProtectInvoker() {
    }

    public final void invokeEmptyReturn(Object... params) {
        RankProtectManager.getInstance().handleTimeOp(params);
    }
}
