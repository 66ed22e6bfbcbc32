/*
 * Guide step that reports granted when accessibility is enabled for the application context, and
 * never on a device where EmuiHelper.isEmui4 holds. Its first grant stops the shared
 * PermissionChecker and advances the guide through PermissionGuide2.guideByCode; revocation is
 * ignored.
 */
package com.cms.plugin.permissions.guide.steps;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.core.PermissionCheck;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide2;
import com.common.rom.EmuiHelper;

public class AccessibilityStep extends PermissionCheck
{
    /**
     * Static, so every instance shares it, and nothing here resets it. Only the first onGranted in
     * the process advances the guide, and later grants do nothing.
     */
    private static boolean guideStarted = false;

    @Override
    public final boolean isGranted()
    {
        return !EmuiHelper.isEmui4()
                && AccessibilityHelper.isAccessibilityEnabled(PermissionsApplication.getAppContext());
    }

    @Override
    public final void onGranted()
    {
        if (!guideStarted)
        {
            guideStarted = true;
            PermissionChecker.getInstance().stopChecker();
            PermissionGuide2.guideByCode();
        }
    }

    @Override
    public final void onRevoked()
    {
    }
}
