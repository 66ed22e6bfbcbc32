package com.cms.plugin.permissions;

import android.content.Intent;
import android.provider.Settings;

import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 15: 6037622 guide check on resume, 6037617 reset with guide 9, 7217287 init guide (entry 31). */
public class Job15GuideResetTest extends HostTestBase {

    static boolean checkerRunning() throws Exception {
        Field running = PermissionChecker.class.getDeclaredField("running");
        running.setAccessible(true);
        return running.getBoolean(PermissionChecker.getInstance());
    }

    static void notificationListener(boolean enabled) {
        Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", enabled ? "com.cms.plugin.permissions/.Listener" : "");
    }

    private Intent routingStarted() {
        for (Intent started; (started = nextActivity()) != null; ) {
            if (PermissionTutorialRoutingActivity.class.getName().equals(GuideTestSupport.className(started))) {
                return started;
            }
        }
        return null;
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent sent : shadowApp().getBroadcastIntents()) {
            actions.add(sent.getAction());
        }
        return actions;
    }

    @Test
    public void resetSchedulesGuideNineAndStartsChecker() throws Exception {
        PermissionChecker.getInstance().stopChecker();
        host(6037617, true);
        Intent routing = routingStarted();
        assertEquals(9, routing.getIntExtra("task", 0));
        assertFalse(routing.getBooleanExtra("extra_recover", true));
        assertEquals(205, NotificationSettings.getGuideSettingFor());
        assertTrue("monitor flag kept as recover state", NotificationSettings.isGuideRecover());
        assertTrue(checkerRunning());
        host(6037617, false);
        assertFalse(NotificationSettings.isGuideRecover());
    }

    @Test
    public void checkOnResumeGuidesMissingNotificationListener() throws Exception {
        notificationListener(false);
        PermissionChecker.getInstance().stopChecker();
        host(6037622);
        assertEquals(7, routingStarted().getIntExtra("task", 0));
        assertEquals(102, NotificationSettings.getGuideSettingFor());
        assertFalse(NotificationSettings.isGuideRecover());
        assertTrue(checkerRunning());
    }

    @Test
    public void checkOnResumeEndsGuideOnceListenerIsOn() throws Exception {
        host(6037617, true);
        routingStarted();
        notificationListener(true);
        host(6037622);
        assertFalse(checkerRunning());
        assertEquals(0, NotificationSettings.getGuideSettingFor());
        Intent kill = routingStarted();
        assertEquals("kill_guide_tutorial_base_activity_task", kill.getStringExtra("extra_action"));
        assertTrue(broadcasts().contains("action_show_setting_tip"));
        assertTrue(broadcasts().contains("action_permission_guide_finish"));
    }

    @Test
    public void initGuideRecordsEntryAndGuidesNotificationListener() throws Exception {
        notificationListener(false);
        assertEquals(Boolean.TRUE, host(7217287));
        assertEquals(31, NotificationSettings.getInstance().getLastestOpenEntry());
        assertEquals(1, routingStarted().getIntExtra("task", 0));
        assertEquals(100, NotificationSettings.getGuideSettingFor());
        assertTrue(broadcasts().contains("action_permission_guide_start"));
        assertTrue(checkerRunning());
    }

    @Test
    public void initGuideWithNothingMissingAppliesInterceptAndFinishes() throws Exception {
        notificationListener(true);
        HostBridge.putHostValue(1, "key_apply_notification_intercept_manager", false);
        assertEquals(Boolean.TRUE, host(7217287));
        assertEquals(Boolean.TRUE, HostBridge.getHostValue(1, "key_apply_notification_intercept_manager", false));
        assertEquals(Boolean.FALSE, HostBridge.getHostValue(1, "box_to_panel_flag", true));
        assertEquals("kill_guide_tutorial_base_activity_task", routingStarted().getStringExtra("extra_action"));
        assertTrue(broadcasts().contains("action_permission_guide_finish"));
        assertFalse(checkerRunning());
    }
}
