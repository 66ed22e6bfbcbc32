/*
 * Returns whether the safe-pay guide dispatcher reports that a guide is needed.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.funcscenes.safepay.SafePayGuideDispatcher;

/**
 * 扫一扫引导
 */

final class SafePayCommand extends SimpleCommandInvoker{
    @Override
    public final Object invokeEmptyArgs() {
        return SafePayGuideDispatcher.needsGuide();
    }
}
