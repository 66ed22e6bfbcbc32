/*
 * Restarts the anti-harass guide flow. Any arguments passed in are ignored and nothing is
 * returned.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.funcscenes.antiharass.AntiHarassDialogs;

/**
 * 防骚扰
 */

final class AntiHarassResetCommand extends SimpleCommandInvoker {
    @Override
    public final void invokeEmptyReturn(Object... args) {
        AntiHarassDialogs.startGuideFlowForContext();
    }
}
