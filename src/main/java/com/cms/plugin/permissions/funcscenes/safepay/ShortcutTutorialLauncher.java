package com.cms.plugin.permissions.funcscenes.safepay;

import android.content.Context;
import android.content.Intent;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.guide.tutorial.MIUIShortcutPermissionTutorialActivity;

/**
 * Opens the MIUI shortcut-permission tutorial from the application context rather than from an
 * Activity.
 */
final class ShortcutTutorialLauncher implements Runnable {

    @Override
    public void run() {
        Context appContext = PermissionsApplication.getAppContext();
        Intent intent = new Intent(appContext,
                MIUIShortcutPermissionTutorialActivity.class);
        // An application context has no task of its own, so it needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivitySafely(appContext, intent);
    }
}
