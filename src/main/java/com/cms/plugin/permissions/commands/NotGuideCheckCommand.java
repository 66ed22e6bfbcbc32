/*
 * Returns the inverse of GuideHelper's answer, so it is true when no high-power check is needed.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.guide.GuideHelper;

/**
 * 引导
 */

final class NotGuideCheckCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return !GuideHelper.needsHighPowerCheck();
    }
}
