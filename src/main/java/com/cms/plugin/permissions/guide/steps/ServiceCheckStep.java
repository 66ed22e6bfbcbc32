/*
 * Guide step granted when UsageStatsUtil.checkUsageStats returns true for the application context.
 * On grant it stops the shared PermissionChecker and then advances the guide through
 * PermissionGuide2.guideByCode; revocation is ignored.
 */
package com.cms.plugin.permissions.guide.steps;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.core.PermissionCheck;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide2;

public class ServiceCheckStep extends PermissionCheck
{
    @Override
    public final boolean isGranted()
    {
        return UsageStatsUtil.checkUsageStats(PermissionsApplication.getAppContext());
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
