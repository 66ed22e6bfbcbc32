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
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; an application context has no task of its
        // own, so it needs this flag to start an activity.
        intent.addFlags(268435456);
        ActivityUtils.startActivitySafely(appContext, intent);
    }
}
