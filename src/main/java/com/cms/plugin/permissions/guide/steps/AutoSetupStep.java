/*
 * Guide step whose grant state comes from FeatureTracker on some ROMs and from a stored flag
 * elsewhere. On grant it stops the shared PermissionChecker and then advances through
 * PermissionGuide2.guideByCode.
 */
package com.cms.plugin.permissions.guide.steps;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.core.PermissionCheck;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide2;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;

public class AutoSetupStep extends PermissionCheck
{
    @Override
    public final boolean isGranted()
    {
        boolean result;

        // On a MiuiHelper V8/V9 or VivoUtils.isVivoOs2Plus device with a ready tracker, feature 4
        // decides, and a positive result also turns on the super SDK and stores
        // "permission_entered_auto_setup_page". A matching device whose tracker is not yet ready
        // falls back to the "manual_opened_auto_setup" flag, which defaults to false.
        if ((MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9()
                || VivoUtils.isVivoOs2Plus())
                && FeatureTracker.getInstance().isReady())
        {
            result = FeatureTracker.getInstance().isFeatureEnabled(4);
            if (result)
            {
                AccessibilityHelper.setSuperSdkEnabled(true);
                SettingsManager.getInstance().putBoolean(
                        "permission_entered_auto_setup_page", true);
            }
        } else
        {
            result = SettingsManager.getInstance().getBoolean(
                    "manual_opened_auto_setup", false);
        }

        return result;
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
