package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 4: notification guides [40]-[47], 6037647, 6037649, 7217283/7217284/7217285. */
public class Job04NotificationGuideTest extends HostTestBase {

    private Intent assertNotificationService(String action) {
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.class.getName(), GuideTestSupport.className(service));
        assertEquals(action, service.getAction());
        return service;
    }

    private int openEntry() {
        return NotificationSettings.getInstance().getLastestOpenEntry();
    }

    @Test
    public void notificationGuideStartsInDefendService() throws Exception {
        AtomicInteger ran = new AtomicInteger();
        dispatch(40, app(), (Runnable) ran::incrementAndGet);
        assertEquals(1, ran.get());
        Intent service = assertNotificationService(DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION);
        GuideTestSupport.runDefendService(service);
        assertTrue("a guide page or session started", nextActivity() != null || nextService() != null);
        dispatch(44, app(), null);
        assertNotificationService(DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION);
    }

    @Test
    public void variantsRecordTheirEntryAndCheckLength() throws Exception {
        int[][] codeToEntry = {{42, 4}, {45, 161}, {46, 162}};
        for (int[] pair : codeToEntry) {
            dispatch(pair[0], app(), null);
            assertEquals("code " + pair[0], pair[1], openEntry());
            assertNotificationService(DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION);
        }
        // The panel mark is set only when the notification function was not changed.
        assertFalse((Boolean) HostBridge.getHostValue(1, "key_is_from_5entry_to_panel", false));
        HostBridge.putHostValue(1, "key_change_notification_function_flag", false);
        dispatch(42, app(), null);
        assertTrue((Boolean) HostBridge.getHostValue(1, "key_is_from_5entry_to_panel", false));
        nextService();
        // Only three-element calls are read.
        for (int code : new int[] {40, 42, 44, 45, 46}) {
            dispatch(code, app());
        }
        assertNull(nextService());
        dispatch(43, app());
        assertNotificationService(DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION);
    }

    @Test
    public void recoveryGuideOnActivity() throws Exception {
        Activity activity = GuideTestSupport.activity();
        SettingsManager.putBoolean("has_guide_autostart", true);
        // Intercept not applied: nothing to recover.
        dispatch(41, activity, null, 0);
        assertNull(ShadowDialog.getLatestDialog());
        HostBridge.putHostValue(1, "key_apply_notification_intercept_manager", true);
        dispatch(41, activity, null);
        assertNull(ShadowDialog.getLatestDialog());

        dispatch(41, activity, null, 0);
        assertEquals(23, openEntry());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dq).performClick();
        assertFalse(dialog.isShowing());
        assertNotificationService(DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION_RECOVERY);

        // Listener on and self-test available: no recovery needed.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                app().getPackageName() + "/.Listener");
        ShadowDialog.reset();
        dispatch(41, activity, null, 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void autostartNotificationGuideAndDismiss() throws Exception {
        Activity activity = GuideTestSupport.activity();
        // Android 8.1+ with the features off: the autostart/notification guide comes first.
        dispatch(41, activity, null, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, SettingsManager.getInt("has_open_autostart", 0));
        dispatch(47, (Object) null);
        assertTrue(dialog.isShowing());
        dispatch(47, null, null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void autostartReminderOnActivity() throws Exception {
        Activity activity = GuideTestSupport.activity();
        host(6037649, activity);
        assertNull(ShadowDialog.getLatestDialog());
        SettingsManager.putBoolean("has_guide_autostart", true);
        host(6037649, activity, activity);
        host(6037649, "not an activity");
        assertNull(ShadowDialog.getLatestDialog());
        host(6037649, activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A second reminder replaces the first.
        host(6037649, activity);
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notificationStates() throws Exception {
        assertEquals(Boolean.FALSE, host(7217283));
        assertEquals(Boolean.FALSE, host(7217284));
        assertEquals(Boolean.FALSE, host(7217285));
        HostBridge.putHostValue(1, "key_apply_notification_intercept_manager", true);
        HostBridge.putHostValue(1, "key_self_test_function_availability", false);
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                app().getPackageName() + "/.Listener");
        assertEquals(Boolean.TRUE, host(7217283));
        assertEquals(Boolean.TRUE, host(7217284));
        assertEquals(Boolean.TRUE, host(7217285));
    }

    @Test
    public void notificationFlagsFromFeatureStates() throws Exception {
        assertArrayEquals(new boolean[] {false, false, false}, (boolean[]) host(6037647));
        FeatureTracker.setSource(states -> {
            states.put(8, 1);
            states.put(4, 1);
            return true;
        });
        try {
            assertArrayEquals(new boolean[] {true, false, true}, (boolean[]) host(6037647));
        } finally {
            FeatureTracker.setSource(null);
        }
    }
}
