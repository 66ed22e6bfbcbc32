package com.cms.plugin.permissions;

import android.content.Intent;
import android.os.Build;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.cms.plugin.permissions.funcscenes.safepay.SafePayShortcutPermissionGuide;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11 items the Job06/Job08/Job09/Job11/Job12 tests leave out: the safe-pay guide's exit. */
public class FeatureScenesTest extends HostTestBase {

    @Test
    public void safePayGuideOpensSettingsAndHomeKeyExitClosesIt() throws Exception {
        // A Flyme 5.1 ROM with its app-security page: the guide has a settings page to open.
        String display = Build.DISPLAY;
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 5.1.0");
        try {
            flymeGuideClosesOnHomeKey();
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
        }
    }

    private void flymeGuideClosesOnHomeKey() {
        Intent page = new Intent();
        page.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.meizu.safe";
        info.activityInfo.name = "com.meizu.safe.security.AppSecActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(page, info);

        ActivityController<SafePayShortcutPermissionGuide> controller =
                Robolectric.buildActivity(SafePayShortcutPermissionGuide.class).setup();
        SafePayShortcutPermissionGuide guide = controller.get();
        assertFalse(guide.isFinishing());
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals("com.meizu.safe.security.AppSecActivity", settings.getComponent().getClassName());

        // Another close reason keeps the guide; Home ends it.
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "lock"));
        ShadowLooper.idleMainLooper();
        assertFalse(guide.isFinishing());
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isFinishing());
        controller.pause().stop().destroy();
    }
}
