/*
 * Answers whether the accessibility guide should pop up for the Activity passed as the first
 * argument.
 */
package com.cms.plugin.permissions.commands;

import android.app.Activity;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideHelper;
import com.cms.plugin.permissions.funcscenes.antiharass.PermissionStateUtil;

/**
 * 无障碍引导: 是否需要弹出
 */

final class AccessibilityCheckCommand extends SimpleCommandInvoker {
    @Override
    public final Object invoke(Object... args) {
        // Missing or empty arguments give false. Otherwise the result is true only when the guide
        // is not skipped and accessibility is still off.
        return args != null && args.length > 0 ? !AccessibilityGuideHelper.shouldSkipGuide((Activity) args[0]) && !PermissionStateUtil.isAccessibilityEnabled() : false;
    }
}
