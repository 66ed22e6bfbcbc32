/*
 * Guide step backed by the stored "manual_opened_protect_app" boolean, which defaults to false. On
 * grant it stops the shared PermissionChecker before advancing through
 * PermissionGuide2.guideByCode, and revocation does nothing.
 */
package com.cms.plugin.permissions.guide.steps;

import com.cms.plugin.permissions.core.PermissionCheck;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide2;

/**
 * Completes when the manually opened "Protect App" flag is set.
 */
public class ProtectAppStep extends PermissionCheck
{
    @Override
    public final boolean isGranted()
    {
        return SettingsManager.getInstance().getBoolean(
                "manual_opened_protect_app", false);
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
