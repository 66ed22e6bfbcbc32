/*
 * Guide step whose grant test is PermissionFlow.hasFewInstalledPackages returning false for the
 * application context, not a query of the listener setting. On grant it stops the shared
 * PermissionChecker, advances via PermissionGuide2.guideByCode and then dismisses the guide
 * window; revocation dismisses the window only.
 */
package com.cms.plugin.permissions.guide.steps;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.core.PermissionCheck;
import com.cms.plugin.permissions.core.PermissionFlow;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide2;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.GuideWindowManager;

/**
 * Dismisses the guide window when granted or revoked.
 */
public class NotificationListenerStep extends PermissionCheck
{
    @Override
    public final boolean isGranted()
    {
        return !PermissionFlow.hasFewInstalledPackages(PermissionsApplication.getAppContext());
    }

    @Override
    public final void onGranted()
    {
        PermissionChecker.getInstance().stopChecker();
        PermissionGuide2.guideByCode();
        GuideWindowManager.getInstance().dismiss();
    }

    @Override
    public final void onRevoked()
    {
        GuideWindowManager.getInstance().dismiss();
    }
}
