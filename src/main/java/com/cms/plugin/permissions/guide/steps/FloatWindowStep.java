/*
 * Guide step driven by FeatureTracker feature 8 on qualifying devices, with the positive result
 * kept as PermissionFlags mark 19. On grant it stops the shared PermissionChecker and advances via
 * PermissionGuide2.guideByCode.
 */
package com.cms.plugin.permissions.guide.steps;

import android.content.Context;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.core.PermissionCheck;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide2;
import com.common.rom.ColorOsPermissions;

/**
 * On supported Vivo and Oppo ROMs the feature tracker decides and a positive
 * result is remembered; elsewhere the remembered flag is returned.
 */
public class FloatWindowStep extends PermissionCheck
{
    @Override
    public final boolean isGranted()
    {
        boolean result;
        final Context context = PermissionsApplication.getAppContext();

        // A device qualifies when VivoRomUtils.isFuntouchOs holds together with
        // isIqooSecureVersion3To4, or when ColorOsPermissions.isOppo holds. On these devices a
        // tracker that is not ready gives false without consulting mark 19, so an earlier positive
        // does not carry over; only other devices read the mark.
        if ((VivoRomUtils.isFuntouchOs() && VivoRomUtils.isIqooSecureVersion3To4(context)) || ColorOsPermissions.isOppo())
        {
            final boolean featureTrackerReady = FeatureTracker.getInstance().isReady();
            result = featureTrackerReady && FeatureTracker.getInstance().isFeatureEnabled(8);
            if (result)
            {
                // The mark is set only on true, and nothing here clears it, so a later false from
                // the tracker leaves mark 19 set.
                PermissionFlags.setMarked(19, true);
            }
        }
        else
        {
            result = PermissionFlags.getMarked(19, false);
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
