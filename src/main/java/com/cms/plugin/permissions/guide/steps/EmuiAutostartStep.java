/*
 * Guide step read from a stored boolean that defaults to false, so it stays ungranted until other
 * code writes the key. On grant it stops the shared PermissionChecker and advances through
 * PermissionGuide2.guideByCode; revocation does nothing.
 */
package com.cms.plugin.permissions.guide.steps;

import com.cms.plugin.permissions.core.PermissionCheck;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide2;

/**
 * Completes when the EMUI autostart page entry flag is set.
 */
public class EmuiAutostartStep extends PermissionCheck
{
    @Override
    public final boolean isGranted()
    {
        return SettingsManager.getInstance().getBoolean(
                "permission_entered_autostart_page_emui", false);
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
