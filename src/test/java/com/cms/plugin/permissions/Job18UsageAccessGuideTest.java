package com.cms.plugin.permissions;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 18: usage access guide 6037625 (Context, entry, finish flag, settings action) by entry. */
public class Job18UsageAccessGuideTest extends HostTestBase {
    private static final String USAGE_ACCESS = "android.settings.USAGE_ACCESS_SETTINGS";

    @After
    public void plainRom() {
        ShadowSystemProperties.reset();
    }

    private int guideTask() {
        Intent started = nextActivity();
        assertEquals(GuideTestSupport.className(started),
                "com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity");
        return started.getIntExtra("task", 0);
    }

    @Test
    public void entrySixSchedulesGuide501AndFinishesCaller() throws Exception {
        Activity caller = GuideTestSupport.activity();
        host(6037625, caller, 6, true, USAGE_ACCESS);
        assertEquals(501, guideTask());
        assertTrue(caller.isFinishing());
    }

    @Test
    public void entriesPickTheirGuide() throws Exception {
        host(6037625, app(), 17, false, null);
        assertEquals(501, guideTask());
        host(6037625, app(), 18, false, "other");
        assertEquals(501, guideTask());
        host(6037625, app(), 7, false, "other");
        assertEquals("entry 7 whatever the action", 500, guideTask());
        // Another entry on a plain ROM needs no guide, even for the usage-access page.
        host(6037625, app(), 3, false, USAGE_ACCESS);
        assertNull(nextActivity());
    }

    @Test
    public void vivoOs25GuidesUsageAccessPageFromAnyEntry() throws Exception {
        ShadowSystemProperties.override("ro.vivo.os.build.display.id", "Funtouch OS_2.5");
        host(6037625, app(), 3, false, USAGE_ACCESS);
        assertEquals(500, guideTask());
        host(6037625, app(), 3, false, "android.settings.SETTINGS");
        assertNull("only the usage-access page", nextActivity());
    }

    @Test
    public void callerKeptUnlessAskedAndWrongArgumentsDoNothing() throws Exception {
        Activity caller = GuideTestSupport.activity();
        host(6037625, caller, 3, false, USAGE_ACCESS);
        assertFalse(caller.isFinishing());
        host(6037625, caller, 6, false);
        host(6037625, (Object[]) null);
        assertNull(nextActivity());
        assertFalse(caller.isFinishing());
    }
}
