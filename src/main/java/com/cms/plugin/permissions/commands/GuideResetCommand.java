/*
 * Runs the permission guide's resume-time check. Arguments are ignored and nothing is returned.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.guide.PermissionGuideManager;

/**
 * 检测是否需要引导
 */

final class GuideResetCommand extends SimpleCommandInvoker {
    @Override
    public final void invokeEmptyReturn(Object... args) {
        PermissionGuideManager.checkGuideOnResume();
    }
}
