package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cms.accessibilitysupersdk.core.PermissionGroup;
import com.cms.accessibilitysupersdk.core.PermissionItem;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.accessibilitysupersdk.ui.AccessibilityPermissionManager;
import com.cms.accessibilitysupersdk.ui.OneKeyPermissionActivity;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideListener;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.core.PermissionWatchDog;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.common.LazyValue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 20: both AccessibilityGuideRoutingService copies' scenes, the accessibility guide dialog and
 * the follow-ups when a guide session ends. */
public class Job20AccessibilityGuideRoutingTest extends HostTestBase {
    private int finished;
    private final AccessibilityGuideListener listener = new AccessibilityGuideListener() {
        @Override
        public void onFinished() {
            finished++;
        }
    };

    @Before
    public void noSession() throws Exception {
        // The manager of an earlier test's application is dropped, not released.
        java.lang.reflect.Field instance = AccessibilityPermissionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Job15GuideResetTest.notificationListener(false);
    }

    /** Runs the routing service intent the plug-in started, as the service's worker thread would. */
    private <T extends IntentService> void runStartedService(Class<T> type) throws Exception {
        Intent intent = nextService();
        while (intent != null && !type.getName().equals(GuideTestSupport.className(intent))) {
            intent = nextService();
        }
        assertNotNull(type.getName() + " started", intent);
        T service = Robolectric.buildService(type, intent).create().get();
        Method handle = type.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
        ShadowLooper.idleMainLooper();
    }

    private SessionState session() {
        return AccessibilityPermissionManager.getInstance(app()).getSession();
    }

    private static List<Integer> ids(Object group) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : ((PermissionGroup) group).items) {
            ids.add(((PermissionItem) item).getId());
        }
        return ids;
    }

    /** The user finished the one-key screen. */
    private void completeSession() {
        AccessibilityPermissionManager.getInstance(app()).onPermissionCompleted();
        ShadowLooper.idleMainLooper();
    }

    private String startedActivity() {
        return GuideTestSupport.className(nextActivity());
    }

    private String nextDefendAction() {
        for (Intent started; (started = nextService()) != null; ) {
            if (DefendServiceGuideIntentService.class.getName().equals(GuideTestSupport.className(started))) {
                return started.getAction();
            }
        }
        return null;
    }

    private void runGuideScene(int scene) throws Exception {
        com.cms.plugin.permissions.guide.AccessibilityGuideRoutingService.doAction(app(), scene);
        runStartedService(com.cms.plugin.permissions.guide.AccessibilityGuideRoutingService.class);
    }

    /** The subtitle (null when hidden) and button label of the one-key screen the scene opened. */
    private List<String> oneKeyTexts(int scene) throws Exception {
        AccessibilityPermissionManager.release();
        if (scene == 8) {
            runGuideScene(scene);
        } else {
            AccessibilityGuideManager.startGuide(app(), scene, app().getPackageName(), false, listener);
            runStartedService(com.cms.plugin.permissions.accessibility.AccessibilityGuideRoutingService.class);
        }
        Activity screen = Robolectric.buildActivity(OneKeyPermissionActivity.class, nextActivity()).setup().get();
        TextView subtitle = (TextView) screen.findViewById(R.id.m);
        return Arrays.asList(subtitle.getVisibility() == View.VISIBLE ? subtitle.getText().toString() : null,
                ((TextView) screen.findViewById(R.id.q)).getText().toString());
    }

    @Test
    public void oneKeyScreenShowsSessionTextsWhereTheirScenesMeanThem() throws Exception {
        assertEquals(Arrays.asList(app().getString(R.string.i7), app().getString(R.string.i6)), oneKeyTexts(8));
        assertEquals(Arrays.asList(app().getString(R.string.k6), app().getString(R.string.k4)), oneKeyTexts(10));
        assertEquals(Arrays.asList(null, app().getString(R.string.bk)), oneKeyTexts(5));
    }

    @Test
    public void appLockSceneRunsOneKeySessionAndReportsFinish() throws Exception {
        NotificationSettings.setLastestOpenEntry(40);
        AccessibilityGuideManager.startGuide(app(), 56, app().getPackageName(), false, listener);
        runStartedService(com.cms.plugin.permissions.accessibility.AccessibilityGuideRoutingService.class);
        assertEquals("com.cms.accessibilitysupersdk.ui.OneKeyPermissionActivity", startedActivity());
        SessionState state = session();
        assertEquals(56, state.getSettings().getId());
        assertEquals("111", state.getKey());
        assertEquals(2, state.groups.size());
        assertEquals(Arrays.asList(1), ids(state.groups.get(0)));
        assertEquals(Arrays.asList(14, 15, 21, 20, 2), ids(state.groups.get(1)));
        assertTrue(SettingsManager.getBoolean("check_if_do_permission_guide", false));
        completeSession();
        assertEquals(1, finished);
        assertFalse(SettingsManager.getBoolean("check_if_do_permission_guide", true));
        assertFalse("receiver released", AccessibilityGuideManager.shouldShowPermissionGuide());
    }

    @Test
    public void scenesWithExtrasOpenLockerScreen() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("from", "locker");
        AccessibilityGuideManager.startGuide(app(), 40, app().getPackageName(), extras, listener);
        runStartedService(com.cms.plugin.permissions.accessibility.AccessibilityGuideRoutingService.class);
        Intent locker = nextActivity();
        assertEquals("com.cms.accessibilitysupersdk.ui.LockerPermissionActivity", GuideTestSupport.className(locker));
        assertEquals("locker", locker.getBundleExtra("CleanData").getString("from"));
        // Extras of other scenes are dropped.
        AccessibilityPermissionManager.release();
        AccessibilityGuideManager.startGuide(app(), 56, app().getPackageName(), extras, listener);
        runStartedService(com.cms.plugin.permissions.accessibility.AccessibilityGuideRoutingService.class);
        assertEquals("com.cms.accessibilitysupersdk.ui.OneKeyPermissionActivity", startedActivity());
    }

    @Test
    public void onlyListedScenesTellTheCaller() throws Exception {
        AccessibilityGuideManager.startGuide(app(), 6, app().getPackageName(), false, listener);
        runStartedService(com.cms.plugin.permissions.accessibility.AccessibilityGuideRoutingService.class);
        completeSession();
        assertEquals(0, finished);
        assertFalse(AccessibilityGuideManager.shouldShowPermissionGuide());
        // A finish broadcast after the receiver was released reaches nobody.
        AccessibilityGuideManager.sendFinishedBroadcast(app(), 5);
        ShadowLooper.idleMainLooper();
        assertEquals(0, finished);
    }

    @Test
    public void redPacketSceneBuildsFallbackItemsAndContinuesWithoutAccessibility() throws Exception {
        NotificationSettings.setRedpacketOpenEntry(11);
        NotificationSettings.getInstance();
        com.cms.plugin.permissions.commands.HostBridge.putHostValue(1, "key_self_test_function_availability", false);
        runGuideScene(1);
        assertEquals("com.cms.accessibilitysupersdk.ui.OneKeyPermissionActivity", startedActivity());
        SessionState state = session();
        assertEquals(1, state.getSettings().getId());
        assertEquals("65", state.getKey());
        assertFalse(state.isForced());
        assertEquals(Arrays.asList(1), ids(state.groups.get(0)));
        assertEquals(Arrays.asList(2, 37, 14, 15, 19, 20), ids(state.groups.get(1)));
        completeSession();
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_WITHOUT_ACCESSIBILITY, nextDefendAction());
        assertTrue("self-test reset", NotificationSettings.getInstance().isSelfTestAvailable());
    }

    @Test
    public void finishedScenesPickTheirFollowUp() throws Exception {
        String[][] expected = {
                {"9", DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_RECOVERY_WITHOUT_ACCESSIBILITY},
                {"7", DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION_WITHOUT_ACCESSIBILITY},
                {"8", DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION_RECOVERY_WITHOUT_ACCESSIBILITY},
                {"5", DefendServiceGuideIntentService.ACTION_GUIDE_APPLOCK_RECOVER_WITHOUT_ACCESSIBILITY},
                {"10", DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_RECOVER_WITHOUT_ACCESSIBILITY},
                {"36", DefendServiceGuideIntentService.ACTION_GUIDE_LOCKER_WITHOUT_ACCESSIBILITY},
        };
        for (String[] scene : expected) {
            AccessibilityPermissionManager.release();
            runGuideScene(Integer.parseInt(scene[0]));
            completeSession();
            assertEquals("scene " + scene[0], scene[1], nextDefendAction());
        }
        AccessibilityPermissionManager.release();
        runGuideScene(0);
        completeSession();
        assertNull("unknown scene has no follow-up", nextDefendAction());
    }

    @Test
    public void pendingNotificationItemsRecordEntry21() throws Exception {
        NotificationSettings.setLastestOpenEntry(4);
        Job15GuideResetTest.notificationListener(true);
        runGuideScene(7);
        assertEquals("33", session().getKey());
        completeSession();
        assertEquals("nothing pending", 4, NotificationSettings.getInstance().getLastestOpenEntry());
        Job15GuideResetTest.notificationListener(false);
        AccessibilityPermissionManager.release();
        runGuideScene(7);
        completeSession();
        assertEquals(21, NotificationSettings.getInstance().getLastestOpenEntry());
    }

    @Test
    public void notificationBoxSceneThreePausesAndResumesPermissionCheck() throws Exception {
        runGuideScene(3);
        assertTrue(session().isForced());
        AccessibilityPermissionManager.getInstance(app()).onPermissionGranted();
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_PAUSE_PERMISSION_CHECK, nextDefendAction());
        completeSession();
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_RESUME_PERMISSION_CHECK, nextDefendAction());
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION_RECOVERY_WITHOUT_ACCESSIBILITY,
                nextDefendAction());
    }

    @Test
    public void usageAccessGrantedWhileChecksArePausedIsRecordedOnResume() throws Exception {
        // The watch dog of an earlier test's application is dropped.
        java.lang.reflect.Field holder = PermissionWatchDog.class.getDeclaredField("instanceHolder");
        holder.setAccessible(true);
        java.lang.reflect.Field value = LazyValue.class.getDeclaredField("value");
        value.setAccessible(true);
        value.set(holder.get(null), null);
        GuideTestSupport.usageAccessGranted(false);
        GuideTestSupport.runDefendService(new Intent(app(), DefendServiceGuideIntentService.class)
                .setAction(DefendServiceGuideIntentService.ACTION_GUIDE_PAUSE_PERMISSION_CHECK));
        GuideTestSupport.usageAccessGranted(true);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(SettingsManager.getBoolean("applock_app_usage_perm_granted", false));
    }

    @Test
    public void guideDialogIconOnlyClosesAndActionNotifies() {
        final int[] calls = new int[2];
        AccessibilityGuideDialog dialog = new AccessibilityGuideDialog(GuideTestSupport.activity(), new GuideDialogListener() {
            @Override
            public void onReady() {
                calls[0]++;
            }

            @Override
            public void onActionClicked() {
                calls[1]++;
            }
        });
        dialog.useDefaultTitle();
        dialog.show();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(app().getString(R.string.cn),
                ((TextView) dialog.findViewById(R.id.fk)).getText().toString());
        assertEquals(1, calls[0]);
        dialog.findViewById(R.id.fi).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("icon does not act", 0, calls[1]);
        dialog.show();
        assertEquals("ready only on first creation", 1, calls[0]);
        dialog.findViewById(R.id.fr).performClick();
        assertEquals(1, calls[1]);
        assertFalse(((Dialog) dialog).isShowing());
    }
}
