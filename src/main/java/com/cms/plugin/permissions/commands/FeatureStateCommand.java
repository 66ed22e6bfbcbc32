/*
 * Returns the tracker-wide enabled flag, the same gate AutoStartStateCommand applies before
 * reading item 24.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.feature.FeatureTracker;

/**
 * 功能是否可用
 */

final class FeatureStateCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        FeatureTracker.getInstance();
        return FeatureTracker.isEnabled();
    }
}
