/*
 * Passes every invocation argument unchanged to the anti-harass permission guide and returns
 * nothing.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.funcscenes.antiharass.AntiHarassDialogs;

/**
 * 防骚扰
 */

final class AntiHarassCommand extends SimpleCommandInvoker {
    @Override
    public final void invokeEmptyReturn(Object... args) {
        AntiHarassDialogs.showPermissionGuide(args);
    }
}
