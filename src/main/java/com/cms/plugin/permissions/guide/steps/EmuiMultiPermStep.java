/*
 * Guide step backed by a stored boolean that defaults to false, so a missing key reads as not
 * granted. Granting stops the shared PermissionChecker first and then advances via
 * PermissionGuide2.guideByCode, while revocation is ignored.
 */
package com.cms.plugin.permissions.guide.steps;

import com.cms.plugin.permissions.core.PermissionCheck;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide2;

/**
 * Completes when the EMUI 5.x multi-permission page entry flag is set.
 */
public class EmuiMultiPermStep extends PermissionCheck
{
    @Override
    public final boolean isGranted()
    {
        return SettingsManager.getInstance().getBoolean(
                "permission_entered_mult_rerm_page_emui5x", false);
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
