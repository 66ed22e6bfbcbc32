/*
 * Returns the enabled state of feature item 26. Unlike the item 24 command, it does not consult
 * the tracker-wide flag.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.feature.FeatureTracker;

/**
 * 获取第26项的状态
 */

final class FeatureItemCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return FeatureTracker.getInstance().isItemEnabled(26);
    }
}
