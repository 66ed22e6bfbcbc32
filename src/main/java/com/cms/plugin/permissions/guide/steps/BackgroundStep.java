/*
 * Guide step granted while NotifyListenerUtil reports the notification listener enabled. On grant
 * it stops the shared PermissionChecker before advancing via PermissionGuide2.guideByCode, and
 * revocation is ignored.
 */
package com.cms.plugin.permissions.guide.steps;

import com.cms.plugin.permissions.core.PermissionCheck;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide2;

public class BackgroundStep extends PermissionCheck
{
    @Override
    public final boolean isGranted()
    {
        return NotifyListenerUtil.isNotificationListenerEnabled();
    }

    @Override
    public final void onGranted()
    {
        PermissionChecker.getInstance().stopChecker();
        PermissionGuide2.guideByCode();
    }

    @Override
    public final void onRevoked()
    {
    }
}
