/*
 * Turns the rank-protect permissions setting on or off from the Boolean at index 0; a missing or
 * non-Boolean argument throws before anything changes.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;

final class RankProtectToggleInvoker extends SimpleCommandInvoker {
    RankProtectToggleInvoker() {
    }

    public final void invokeEmptyReturn(Object... params) {
        boolean enabled = ((Boolean) params[0]).booleanValue();
        RankProtectUtils.setPermissionsEnabled(enabled);
    }
}
