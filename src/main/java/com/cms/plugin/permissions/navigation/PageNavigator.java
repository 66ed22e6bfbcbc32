package com.cms.plugin.permissions.navigation;

import android.app.Activity;
import android.content.Intent;

import com.cms.plugin.permissions.common.ActivityUtils;

/**
 * Brings the host app's main screen back to the front when a plug-in page exits.
 */
public final class PageNavigator {

    public static void backToHost(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ActivityUtils.startActivitySafely(activity, intent);
        }
    }
}
