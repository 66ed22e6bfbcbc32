package com.cms.plugin.permissions;

import android.content.Intent;

import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 9: dispatcher [90] MonitorScene.showGuide and [91] isGuideNeeded (usage access). */
public class Job09MonitorSceneTest extends HostTestBase {

    @Test
    public void monitorGuidesToUsageAccessWhileMissing() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(false);
        assertEquals(Boolean.TRUE, dispatch(91));
        dispatch(90, 7);
        Intent started = nextActivity();
        assertEquals(PermissionTutorialRoutingActivity.class.getName(), GuideTestSupport.className(started));
        assertEquals(20, started.getIntExtra("task", 0));
        assertFalse(started.getBooleanExtra("extra_recover", true));
    }

    @Test
    public void noGuideOnceUsageAccessGranted() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(true);
        assertEquals(Boolean.FALSE, dispatch(91));
        dispatch(90, 7);
        assertNull(nextActivity());
    }

    @Test
    public void noGuideWhenRomHasNoUsageAccessPage() throws Exception {
        GuideTestSupport.usageAccessPage(false);
        GuideTestSupport.usageAccessGranted(false);
        assertEquals(Boolean.FALSE, dispatch(91));
        dispatch(90);
        assertNull(nextActivity());
    }

    @Test
    public void entryArgumentIsOptional() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(false);
        dispatch(90, "not an entry");
        assertTrue(nextActivity() != null);
    }
}
