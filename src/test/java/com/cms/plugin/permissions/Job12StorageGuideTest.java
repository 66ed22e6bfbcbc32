package com.cms.plugin.permissions;

import android.content.Intent;

import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: storage guide, dispatcher [100]-[106] and [111]. */
public class Job12StorageGuideTest extends HostTestBase {

    private static boolean checkerRunning() throws Exception {
        Field running = PermissionChecker.class.getDeclaredField("running");
        running.setAccessible(true);
        return running.getBoolean(PermissionChecker.getInstance());
    }

    private void assertKillsGuideTask() {
        Intent kill = nextActivity();
        assertEquals(PermissionTutorialRoutingActivity.class.getName(), GuideTestSupport.className(kill));
        assertEquals("kill_guide_tutorial_base_activity_task", kill.getStringExtra("extra_action"));
    }

    @Test
    public void showGuideRoutesToStoragePermissionPage() throws Exception {
        dispatch(101);
        Intent started = nextActivity();
        assertEquals(PermissionTutorialRoutingActivity.class.getName(), GuideTestSupport.className(started));
        assertEquals(1000, started.getIntExtra("task", 0));
        // Off MIUI the ROM has no permission editor page: the routing step closes without opening one.
        PermissionTutorialRoutingActivity routing =
                Robolectric.buildActivity(PermissionTutorialRoutingActivity.class, started).setup().get();
        assertTrue(routing.isFinishing());
        assertNull(shadowOf(routing).getNextStartedActivity());
    }

    @Test
    public void hostStepsDriveTheChecker() throws Exception {
        dispatch(103);
        assertTrue(checkerRunning());
        dispatch(104);
        assertFalse(checkerRunning());
        dispatch(106);
        assertKillsGuideTask();
        dispatch(102);
        assertKillsGuideTask();
        dispatch(103);
        dispatch(105);
        assertFalse(checkerRunning());
        assertKillsGuideTask();
        dispatch(101);
        assertNull("a granted guide stays closed", nextActivity());
        dispatch(111);
        dispatch(101);
        assertEquals(1000, nextActivity().getIntExtra("task", 0));
    }

    @Test
    public void storageGuideThroughDefendService() throws Exception {
        dispatch(100);
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_STORGE_WITHOUT_ACCESSIBILITY, service.getAction());
        GuideTestSupport.runDefendService(service);
        assertNotNull("a guide page opened", nextActivity());
    }
}
