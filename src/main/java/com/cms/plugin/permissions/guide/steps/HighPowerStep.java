/*
 * Guide step granted once the stored "permission_entered_high_power_page" flag is true; the flag
 * defaults to false, so a missing key means not granted. On grant it stops the shared
 * PermissionChecker and advances via PermissionGuide2.guideByCode, and revocation is ignored.
 */
package com.cms.plugin.permissions.guide.steps;

import com.cms.plugin.permissions.core.PermissionCheck;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide2;

public class HighPowerStep extends PermissionCheck
{
    @Override
    public final boolean isGranted()
    {
        return SettingsManager.getInstance().getBoolean(
                "permission_entered_high_power_page", false);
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
