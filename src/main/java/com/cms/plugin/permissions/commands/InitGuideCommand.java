/*
 * Records 31 as the latest open entry, then dispatches a guide step with all three flags false. It
 * always returns true.
 */
package com.cms.plugin.permissions.commands;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.guide.PermissionGuideManager;

/**
 * 初始化Guide
 */

final class InitGuideCommand extends SimpleCommandInvoker {
    @Override
    public final Object invokeEmptyArgs() {
        NotificationSettings.getInstance();
        NotificationSettings.setLastestOpenEntry(31);
        PermissionGuideManager.dispatchGuideStep(false, false, false);
        return true;
    }
}
