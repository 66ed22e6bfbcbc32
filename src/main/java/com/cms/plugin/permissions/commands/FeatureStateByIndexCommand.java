/*
 * Returns the enabled state of the feature item whose index is the first argument.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.feature.FeatureTracker;

/**
 * 根据索引获取对应项的状态
 */

final class FeatureStateByIndexCommand extends SimpleCommandInvoker {
    @Override
    public final Object invoke(Object... args) {
        // The cast unboxes an Integer, so null or empty args, or a non-Integer first argument,
        // throw.
        int mIndex = (int) args[0];
        return FeatureTracker.getInstance().isItemEnabled(mIndex);
    }
}
