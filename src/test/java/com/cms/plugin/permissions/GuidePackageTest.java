package com.cms.plugin.permissions;

import android.content.Intent;
import android.os.Looper;

import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.guide.AccessibilityGuideRoutingService;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;
import com.cms.plugin.permissions.processwatcher.PermissionProcessBroadcast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6 items not taken by the Job tests: the defend service actions no Job test takes, PermissionChecker's poll. */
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

    private static final String PLUGIN_SCENE = "com.cms.plugin.permissions.key_guide_scene";

    private static void runAction(String action) throws Exception {
        Intent intent = new Intent(action);
        intent.putExtra(DefendServiceGuideIntentService.EXTRA_SCENE, (byte) 1);
        intent.putStringArrayListExtra(DefendServiceGuideIntentService.EXTRA_DATA,
                new ArrayList<>(Arrays.asList("USAGE_STATS", "NOTIFICATION_READ")));
        GuideTestSupport.runDefendService(intent);
    }

    @Test
    public void defendServiceRoutesTheActionsNoJobTakes() throws Exception {
        // Action, then the routing page's task or the routing service's scene (-1: the guide task is killed).
        Object[][] routes = {
            {"PROTECT_WITH_ACCESSIBILITY", com.cms.plugin.permissions.accessibility.AccessibilityGuideRoutingService.class, 6},
            {"ANTIHARASS_FAMILY_PERMISSION", PermissionTutorialRoutingActivity.class, 7},
            {"ANTIHARASS_PERMISSION_FORM_COMBINATION_CARD", PermissionTutorialRoutingActivity.class, 7},
            {"ANTIHARASS_PERMISSION_FORM_AUTO_START_CARD", PermissionTutorialRoutingActivity.class, -1},
            {"LOCKER_RECOVERY_ACCESSIBILITY", PermissionTutorialRoutingActivity.class, 400},
            {"LOCKER_RECOVERY_WITHOUT_ACCESSIBILITY", PermissionTutorialRoutingActivity.class, 400},
            {"DND_RESULT_BIG_CARD", PermissionTutorialRoutingActivity.class, 1101},
            {"DND_RESULT_SMALL_CARD", PermissionTutorialRoutingActivity.class, 1102},
            {"DND_MAIN_BTN", PermissionTutorialRoutingActivity.class, 1103},
            {"DND_MAIN_TOP_CARD", PermissionTutorialRoutingActivity.class, 1107},
            {"DND_MAIN_LANDING_PAGE", PermissionTutorialRoutingActivity.class, 1108},
            {"DND_VIOLENT_DIALOG", PermissionTutorialRoutingActivity.class, 1109},
            {"DND_RESULT_NIGHT_CARD", PermissionTutorialRoutingActivity.class, 1113},
            {"DND_RESULT_BIG_CARD_WITH_ACCESSIBILITY", AccessibilityGuideRoutingService.class, 49},
            {"DND_RESULT_SMALL_CARD_WITH_ACCESSIBILITY", AccessibilityGuideRoutingService.class, 50},
            {"DND_MAIN_BTN_WITH_ACCESSIBILITY", AccessibilityGuideRoutingService.class, 51},
            {"DND_MAIN_TOP_CARD_WITH_ACCESSIBILITY", AccessibilityGuideRoutingService.class, 52},
            {"DND_MAIN_LANDING_PAGE_WITH_ACCESSIBILITY", AccessibilityGuideRoutingService.class, 53},
            {"DND_VIOLENT_DIALOG_WITH_ACCESSIBILITY", AccessibilityGuideRoutingService.class, 54},
            {"DND_RESULT_NIGHT_CARD_WITH_ACCESSIBILITY", AccessibilityGuideRoutingService.class, 55},
        };
        for (Object[] route : routes) {
            String action = (String) DefendServiceGuideIntentService.class.getField("ACTION_GUIDE_" + route[0]).get(null);
            drainStarts();
            runAction(action);
            Class<?> component = (Class<?>) route[1];
            Intent started = component == PermissionTutorialRoutingActivity.class ? nextActivity() : nextService();
            assertEquals(action, component.getName(), GuideTestSupport.className(started));
            int expected = (Integer) route[2];
            if (expected < 0) {
                assertEquals(action, "kill_guide_tutorial_base_activity_task", started.getStringExtra("extra_action"));
            } else {
                assertEquals(action, expected, started.getIntExtra("task",
                        started.getIntExtra("key_guide_scene", started.getIntExtra(PLUGIN_SCENE, 0))));
            }
        }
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
}
