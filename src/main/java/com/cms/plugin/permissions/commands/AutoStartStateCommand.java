/*
 * Returns true only when the feature tracker is enabled and its item 24 is enabled.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.feature.FeatureTracker;

/**
 * 功能可用时返回第24项的状态，否则返回false
 */

final class AutoStartStateCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        FeatureTracker.getInstance();
        // The && short-circuits, so item 24 is not queried while the tracker is disabled.
        return FeatureTracker.isEnabled() && FeatureTracker.getInstance().isItemEnabled(24);
    }
}
