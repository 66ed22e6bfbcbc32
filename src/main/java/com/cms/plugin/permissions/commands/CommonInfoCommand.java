/*
 * Returns whether the usage stats permission is held, boxed for the invoker's caller.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;

/**
 * 是否支持UsageStats
 */

final class CommonInfoCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        return UsageStatsUtil.hasUsageStatsPermission();
    }
}
