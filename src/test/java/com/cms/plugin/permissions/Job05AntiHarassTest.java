package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.antiharass.PermissionSettingsActivity;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: anti-harass guide [50]-[59], [107]-[117]; 6037606, 6037641, 6037629; PermissionSettingsActivity. */
public class Job05AntiHarassTest extends HostTestBase {

    public static class OneRowProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
            cursor.addRow(new Object[] {1});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private void notificationListener(boolean enabled) {
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                enabled ? app().getPackageName() + "/.Listener" : "");
    }

    private int openEntry() {
        return NotificationSettings.getInstance().getLastestOpenEntry();
    }

    private void assertGuideService(String action) {
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.class.getName(), GuideTestSupport.className(service));
        assertEquals(action, service.getAction());
    }

    private int nextGuideTask() {
        Intent started = nextActivity();
        assertEquals(PermissionTutorialRoutingActivity.class.getName(), GuideTestSupport.className(started));
        return started.getIntExtra("task", -1);
    }

    @Test
    public void permissionSettingsPageOpens() throws Exception {
        Activity activity = GuideTestSupport.activity();
        dispatch(53, activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionSettingsActivity.class.getName(), GuideTestSupport.className(started));
        dispatch(53, activity, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void permissionGuideCardFollowsMissingItems() throws Exception {
        Activity activity = GuideTestSupport.activity();
        View card = new View(activity);
        AtomicInteger shown = new AtomicInteger();
        Runnable onShown = shown::incrementAndGet;
        // Listener off: shown at once, and again after the record recheck.
        host(6037606, activity, card, onShown);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(1, shown.get());
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(2, shown.get());

        // Listener and accessibility on: hidden until the recheck finds no records.
        notificationListener(true);
        host(6037606, activity, card, onShown);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(2, shown.get());
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(3, shown.get());

        // All records present: stays hidden.
        for (String authority : new String[] {"sms", "mms", "com.android.contacts", "call_log"}) {
            Robolectric.setupContentProvider(OneRowProvider.class, authority);
        }
        host(6037606, activity, card, onShown);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(3, shown.get());
        // Only the three-argument form is read.
        host(6037606, activity, card);
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void guideStepsRecordEntryAndStartService() throws Exception {
        Activity activity = GuideTestSupport.activity();
        dispatch(52, activity, null);
        assertEquals(103, openEntry());
        assertGuideService(DefendServiceGuideIntentService.ACTION_GUIDE_ANTIHARASS_PERMISSION);
        dispatch(58, activity);
        assertEquals(210, openEntry());
        assertGuideService(DefendServiceGuideIntentService.ACTION_GUIDE_ANTIHARASS_PERMISSION);
        dispatch(50, activity);
        assertEquals(100, openEntry());
        assertGuideService(DefendServiceGuideIntentService.ACTION_GUIDE_ANTIHARASS_PERMISSION);
        // Wrong lengths are ignored.
        dispatch(52, activity);
        dispatch(58, activity, null);
        dispatch(107, activity, null);
        dispatch(116, activity, 1);
        assertNull(nextService());
    }

    @Test
    public void notificationRecoveryEntries() throws Exception {
        Activity activity = GuideTestSupport.activity();
        int[][] codeToEntry = {{55, 207}, {56, 208}, {57, 209}};
        for (int[] pair : codeToEntry) {
            dispatch(pair[0], activity);
            assertEquals(pair[1], openEntry());
            assertGuideService(DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION_RECOVERY);
        }
    }

    @Test
    public void callBlockDialogTypeAndScheduledGuides() throws Exception {
        dispatch(59, 3);
        assertEquals(3, SettingsManager.getInt("call_block_dialog_type", 0));
        assertEquals(211, openEntry());
        assertEquals(13, nextGuideTask());
        dispatch(59, 3, 4);
        assertNull(nextActivity());
        dispatch(54);
        assertEquals(11, nextGuideTask());
        dispatch(110);
        assertEquals(103, nextGuideTask());
    }

    @Test
    public void recoveryTipOnceAndPermissionTip() throws Exception {
        Activity activity = GuideTestSupport.activity();
        // The fix window needs notification intercept applied and the listener off.
        dispatch(108, activity, null);
        assertNull(ShadowDialog.getLatestDialog());
        HostBridge.putHostValue(1, "key_apply_notification_intercept_manager", true);
        dispatch(108, activity, null);
        Dialog fix = ShadowDialog.getLatestDialog();
        assertTrue(fix.isShowing());
        dispatch(109);
        assertFalse(fix.isShowing());
        // Shown once: no interval configured.
        ShadowDialog.reset();
        dispatch(108, activity, null);
        assertNull(ShadowDialog.getLatestDialog());

        // The permission tip opens the notification guide; 113 hides it.
        dispatch(112, activity, null);
        assertNull(ShadowDialog.getLatestDialog());
        dispatch(112, activity, null, 0);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        dispatch(113);
        assertFalse(tip.isShowing());
    }

    @Test
    public void guideStateAndCallLogQueries() throws Exception {
        assertArrayEquals(new int[] {0, 0}, (int[]) dispatch(117));
        FeatureTracker.setSource(states -> {
            states.put(21, 1);
            return true;
        });
        try {
            assertArrayEquals(new int[] {1, 0}, (int[]) dispatch(117));
        } finally {
            FeatureTracker.setSource(null);
        }
        assertEquals(Boolean.FALSE, host(6037629));
        Robolectric.setupContentProvider(OneRowProvider.class, "call_log");
        assertEquals(Boolean.TRUE, host(6037629));
    }

    @Test
    public void guideFlowStartsAccessibilitySessionWhileListenerOff() throws Exception {
        host(6037641);
        Intent session = nextService();
        assertEquals(com.cms.plugin.permissions.accessibility.AccessibilityGuideRoutingService.class.getName(),
                GuideTestSupport.className(session));
        assertEquals(4, session.getIntExtra("com.cms.plugin.permissions.key_guide_scene", -1));
        dispatch(51, GuideTestSupport.activity());
        session = nextService();
        assertEquals(com.cms.plugin.permissions.accessibility.AccessibilityGuideRoutingService.class.getName(),
                GuideTestSupport.className(session));
        assertEquals(4, session.getIntExtra("com.cms.plugin.permissions.key_guide_scene", -1));
        // Listener and accessibility on: the guide is complete, no new session.
        notificationListener(true);
        host(6037641);
        dispatch(51, GuideTestSupport.activity());
        assertNull(nextService());
    }

    private static boolean rowShows(Activity page, boolean granted) throws InterruptedException {
        int icon = granted ? View.VISIBLE : View.GONE;
        // The recheck runs 200 ms (system clock) later on the shared background thread.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            if (page.findViewById(R.id.az).getVisibility() == icon
                    && page.findViewById(R.id.b0).getVisibility() != icon) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void settingsPageActions() throws Exception {
        ActivityController<PermissionSettingsActivity> controller =
                Robolectric.buildActivity(PermissionSettingsActivity.class).setup();
        PermissionSettingsActivity page = controller.get();
        // Each row is labelled by what it shows and starts: b0 the notification listener, b5 the floating window.
        assertEquals("Notification access", ((TextView) page.findViewById(R.id.b0)).getText().toString());
        assertEquals("Floating window", ((TextView) page.findViewById(R.id.b5)).getText().toString());
        page.findViewById(R.id.b6).performClick();
        assertEquals(104, openEntry());
        assertGuideService(DefendServiceGuideIntentService.ACTION_GUIDE_ANTIHARASS_PERMISSION);
        page.findViewById(R.id.b5).performClick();
        assertEquals(105, openEntry());
        page.findViewById(R.id.b0).performClick();
        assertEquals(106, openEntry());
        // Each resume rechecks the listener row in the background.
        assertTrue(rowShows(page, false));
        notificationListener(true);
        controller.pause().resume();
        assertTrue(rowShows(page, true));
        page.findViewById(R.id.aq).performClick();
        assertTrue(page.isFinishing());
    }
}
