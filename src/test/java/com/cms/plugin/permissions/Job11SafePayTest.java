package com.cms.plugin.permissions;

import android.content.Intent;
import android.provider.Settings;

import com.cms.plugin.permissions.funcscenes.safepay.SafePayShortcutPermissionGuide;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;
import com.cms.plugin.permissions.processwatcher.PermissionProcessBroadcast;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 11: dispatcher [0]-[2], [95], [96] and 6037623 (safe-pay guide). */
public class Job11SafePayTest extends HostTestBase {

    private Intent nextDefendService() {
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.class.getName(), GuideTestSupport.className(service));
        return service;
    }

    @Test
    public void triggerRunsSafePayGuideThroughDefendService() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(false);
        dispatch(95);
        Intent service = nextDefendService();
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_RECOVER_WITHOUT_ACCESSIBILITY, service.getAction());
        GuideTestSupport.runDefendService(service);
        // Usage access is the first missing step: task 353 on the routing activity.
        Intent page = nextActivity();
        assertEquals(PermissionTutorialRoutingActivity.class.getName(), GuideTestSupport.className(page));
        assertEquals(353, page.getIntExtra("task", 0));
    }

    @Test
    public void grantedUsageAccessIsNotGuidedAgain() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(true);
        GuideTestSupport.runDefendService(new Intent(DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_WITHOUT_ACCESSIBILITY));
        Intent page = nextActivity();
        assertTrue(page == null || page.getIntExtra("task", 0) != 353);
    }

    @Test
    public void entryCodesPickTheGuide() throws Exception {
        // [0] true: the shortcut permission guide page.
        dispatch(0, true, app());
        Intent started = nextActivity();
        assertEquals(SafePayShortcutPermissionGuide.class.getName(), GuideTestSupport.className(started));
        // [1] true and [2] true: the recover flow; false: the first-time flow.
        dispatch(1, true, app());
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_RECOVER_WITHOUT_ACCESSIBILITY, nextDefendService().getAction());
        dispatch(1, false, app());
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_WITHOUT_ACCESSIBILITY, nextDefendService().getAction());
        dispatch(2, false, app());
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_WITHOUT_ACCESSIBILITY, nextDefendService().getAction());
        // [96] only reports; wrong argument counts do nothing.
        dispatch(96);
        dispatch(0, true);
        dispatch(1, true);
        dispatch(2, true, app(), 1);
        assertNull(nextService());
        assertNull(nextActivity());
    }

    @Test
    public void guideNeededQuery() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(false);
        assertEquals(Boolean.TRUE, host(6037623));
    }

    @Test
    public void flowFallsBackToNotificationAccess() throws Exception {
        GuideTestSupport.usageAccessPage(false);
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", "");
        GuideTestSupport.runDefendService(new Intent(DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_WITHOUT_ACCESSIBILITY));
        assertEquals(352, nextActivity().getIntExtra("task", 0));
    }

    @Test
    public void flowFinishesWhenNothingIsLeft() throws Exception {
        GuideTestSupport.usageAccessPage(false);
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                app().getPackageName() + "/.Listener");
        GuideTestSupport.runDefendService(new Intent(DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_WITHOUT_ACCESSIBILITY));
        assertEquals("kill_guide_tutorial_base_activity_task", nextActivity().getStringExtra("extra_action"));
        boolean finished = false;
        for (Intent sent : shadowApp().getBroadcastIntents()) {
            finished |= "action_safepay_permission_guide_finish".equals(sent.getAction());
        }
        assertTrue("finish broadcast", finished);
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", "");
    }

    @Test
    public void notificationFallbackIsOfferedTwiceThenTheFlowFinishes() throws Exception {
        GuideTestSupport.usageAccessPage(false);
        Intent run = new Intent(DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_WITHOUT_ACCESSIBILITY);
        // A finished flow starts counting from zero.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                app().getPackageName() + "/.Listener");
        GuideTestSupport.runDefendService(run);
        nextActivity();
        // Another app whose package begins with this one's is not this app's listener.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                app().getPackageName() + ".other/.Listener");
        for (int step = 0; step < 2; step++) {
            GuideTestSupport.runDefendService(run);
            assertEquals(352, nextActivity().getIntExtra("task", 0));
            // Android keeps one registration for the same receiver and filter; Robolectric adds
            // one for each step, and the finish would reach the receiver once for each.
            PermissionProcessBroadcast.getInstance().unRegisterBroadcast();
        }
        GuideTestSupport.runDefendService(run);
        assertEquals("kill_guide_tutorial_base_activity_task", nextActivity().getStringExtra("extra_action"));
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", "");
    }
}
