package com.cms.plugin.permissions;

import android.content.Intent;
import android.os.Looper;

import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.core.PermissionWatchDog;
import com.cms.plugin.permissions.core.UsageAccessCheck;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;
import com.cms.plugin.permissions.guide.tutorial.NotifyPermissionTutorialActivity;
import com.cms.plugin.permissions.processwatcher.PermissionProcessBroadcast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6 items not taken by the Job tests: every ACTION_GUIDE_* of the defend service, PermissionChecker's poll,
 * the scheduler's notification-listener code. */
public class GuidePackageTest extends HostTestBase {

    @Before
    public void stillFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void frames() {
        ShadowChoreographer.setPaused(false);
        PermissionChecker.getInstance().stopChecker();
    }

    private static boolean checkerRunning() throws Exception {
        Field running = PermissionChecker.class.getDeclaredField("running");
        running.setAccessible(true);
        return running.getBoolean(PermissionChecker.getInstance());
    }

    /** The usage-access state the watchdog last recorded. */
    private static boolean watchedUsageAccess() throws Exception {
        Field states = PermissionWatchDog.class.getDeclaredField("checkStates");
        states.setAccessible(true);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) states.get(PermissionWatchDog.getInstance())).entrySet()) {
            if (entry.getKey() instanceof UsageAccessCheck) {
                return (Boolean) entry.getValue();
            }
        }
        throw new AssertionError("usage access not watched");
    }

    private void drainStarts() {
        // Robolectric keeps one registration per startGuide call (Android keeps one in all): drop them.
        for (ShadowApplication.Wrapper wrapper : shadowApp().getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() == PermissionProcessBroadcast.getInstance()) {
                app().unregisterReceiver(PermissionProcessBroadcast.getInstance());
                break;
            }
        }
        while (nextActivity() != null) {
        }
        while (nextService() != null) {
        }
    }

    private static void runAction(String action) throws Exception {
        Intent intent = new Intent(action);
        intent.putExtra(DefendServiceGuideIntentService.EXTRA_SCENE, (byte) 1);
        intent.putStringArrayListExtra(DefendServiceGuideIntentService.EXTRA_DATA,
                new ArrayList<>(Arrays.asList("USAGE_STATS", "NOTIFICATION_READ")));
        GuideTestSupport.runDefendService(intent);
    }

    @Test
    public void defendServiceRunsEveryGuideAction() throws Exception {
        int actions = 0;
        for (Field field : DefendServiceGuideIntentService.class.getFields()) {
            if (!field.getName().startsWith("ACTION_GUIDE_") || !Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            actions++;
            String action = (String) field.get(null);
            drainStarts();
            if (action.equals(DefendServiceGuideIntentService.ACTION_GUIDE_PAUSE_PERMISSION_CHECK)
                    || action.equals(DefendServiceGuideIntentService.ACTION_GUIDE_RESUME_PERMISSION_CHECK)) {
                // The watchdog refreshes its recorded states on resume; pause resumes it 30 s later.
                boolean pause = action.equals(DefendServiceGuideIntentService.ACTION_GUIDE_PAUSE_PERMISSION_CHECK);
                boolean before = watchedUsageAccess();
                GuideTestSupport.usageAccessGranted(!before);
                runAction(action);
                if (pause) {
                    assertEquals(action, before, watchedUsageAccess());
                    shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
                }
                assertEquals(action, !before, watchedUsageAccess());
                continue;
            }
            try {
                runAction(action);
            } catch (Throwable t) {
                throw new AssertionError(action, t);
            }
            assertTrue(action + " opens a guide page or session", nextActivity() != null || nextService() != null);
        }
        assertEquals(39, actions);
    }

    @Test
    public void checkerSeesPermissionTurnedOnAndEndsGuide() throws Exception {
        Job15GuideResetTest.notificationListener(false);
        NotificationSettings.setGuideSettingFor(13);
        PermissionChecker.getInstance().startChecker();
        drainStarts();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue("nothing changed: still polling", checkerRunning());
        assertNull(nextActivity());
        shadowApp().clearBroadcastIntents();
        Job15GuideResetTest.notificationListener(true);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(checkerRunning());
        // Guide result 13 (DND card): the settings page of the host opens, and a second later the guide ends.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent kill = nextActivity();
        assertEquals(PermissionTutorialRoutingActivity.class.getName(), GuideTestSupport.className(kill));
        assertEquals("kill_guide_tutorial_base_activity_task", kill.getStringExtra("extra_action"));
        boolean finished = false;
        for (Intent sent : shadowApp().getBroadcastIntents()) {
            finished |= "action_permission_guide_finish".equals(sent.getAction());
        }
        assertTrue("guide finish broadcast", finished);
    }

    @Test
    public void schedulerRoutesNotificationListenerCodeToItsPageAndTutorial() throws Exception {
        // Code 8 (the notification-listener step, an "accessibility" task to the scheduler); the hold codes are Job07/Job22's.
        Job15GuideResetTest.notificationListener(false);
        drainStarts();
        GuideDelayScheduler.showGuide(8, false);
        Intent routing = nextActivity();
        assertEquals(PermissionTutorialRoutingActivity.class.getName(), GuideTestSupport.className(routing));
        assertEquals(8, routing.getIntExtra("task", 0));
        PermissionTutorialRoutingActivity page =
                Robolectric.buildActivity(PermissionTutorialRoutingActivity.class, routing).setup().get();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(page).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent tutorial = nextActivity();
        assertEquals(NotifyPermissionTutorialActivity.class.getName(), GuideTestSupport.className(tutorial));
        assertEquals(8, tutorial.getIntExtra("extra_from", 0));
    }
}
