package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.antiharass.PermissionSettingsActivity;
import com.cms.plugin.permissions.funcscenes.notification.VivoNotificationTutorialActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 9: anti-harass permission states from providers and app-ops, the auto-start guide, the Vivo tutorial. */
public class AntiHarassNotificationTest extends HostTestBase {

    @After
    public void plain() {
        FeatureTracker.setSource(null);
        ShadowChoreographer.setPaused(false);
    }

    /** The accessibility entry stays open while a record permission is missing; checks run on a background thread. */
    private static boolean entryOpen(Activity page, boolean open) throws InterruptedException {
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            if (page.findViewById(R.id.as).isEnabled() == open) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void settingsPageFollowsProvidersAndAppOps() throws Exception {
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                app().getPackageName() + "/.Listener");
        ActivityController<PermissionSettingsActivity> controller =
                Robolectric.buildActivity(PermissionSettingsActivity.class).setup();
        PermissionSettingsActivity page = controller.get();
        // No SMS, MMS, contacts or call-log rows and no app-op states: items missing.
        assertTrue(entryOpen(page, true));
        assertEquals(View.VISIBLE, page.findViewById(R.id.b6).getVisibility());

        // The ROM's app-ops grant all four record items.
        FeatureTracker.setSource(states -> {
            for (int code : new int[] {11, 14, 18, 21}) {
                states.put(code, 1);
            }
            return true;
        });
        controller.pause().resume();
        assertTrue(entryOpen(page, false));

        // Without app-ops, the providers' rows count as granted.
        FeatureTracker.setSource(null);
        controller.pause().resume();
        assertTrue(entryOpen(page, true));
        for (String authority : new String[] {"sms", "mms", "com.android.contacts", "call_log"}) {
            Robolectric.setupContentProvider(Job05AntiHarassTest.OneRowProvider.class, authority);
        }
        controller.pause().resume();
        assertTrue(entryOpen(page, false));
    }

    @Test
    public void autostartGuideButtonDismisses() throws Exception {
        Activity activity = GuideTestSupport.activity();
        SettingsManager.putBoolean("has_guide_autostart", true);
        host(6037649, activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Its one button ("not now") closes it; the dismissal clears the reminder flag.
        dialog.findViewById(R.id.textView1).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(SettingsManager.getBoolean("has_guide_autostart", true));
        assertFalse(SettingsManager.getBoolean("has_open_autostart", false));
        ShadowDialog.reset();
        host(6037649, activity);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void vivoTutorialShowsTipsAndCloses() {
        ShadowChoreographer.setPaused(true);
        VivoNotificationTutorialActivity page =
                Robolectric.buildActivity(VivoNotificationTutorialActivity.class).setup().get();
        assertEquals(3, ((LinearLayout) page.findViewById(R.id.a5)).getChildCount());
        page.findViewById(R.id.a1).performClick();
        assertTrue(page.isFinishing());
    }
}
