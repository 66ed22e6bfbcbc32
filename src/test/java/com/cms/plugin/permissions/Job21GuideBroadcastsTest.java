package com.cms.plugin.permissions;

import android.content.Context;
import android.content.Intent;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.permissionguide2.PermissionGuide;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.cms.plugin.permissions.processwatcher.PermissionProcessBroadcast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 21: PermissionGuideBroadcaster / PermissionProcessBroadcast, permissionguide2 FinishReceiver,
 * the routing page's TutorialActionReceiver and ScreenOffReceiver. */
public class Job21GuideBroadcastsTest extends HostTestBase {

    private boolean guideRunning() {
        return SettingsManager.getBoolean("check_if_do_permission_guide", false);
    }

    private boolean processReceiverRegistered() {
        for (ShadowApplication.Wrapper wrapper : shadowApp().getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() == PermissionProcessBroadcast.getInstance()) {
                return true;
            }
        }
        return false;
    }

    private void send(String action) {
        app().sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
    }

    private int windowCount() {
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().size();
    }

    @Test
    public void guideStartAndFinishFlagTheRunningGuide() {
        PermissionGuideBroadcaster.getInstance().startGuide();
        ShadowLooper.idleMainLooper();
        assertTrue(guideRunning());
        PermissionGuideBroadcaster.getInstance().finishGuide();
        ShadowLooper.idleMainLooper();
        assertFalse(guideRunning());
        assertFalse(processReceiverRegistered());
    }

    @Test
    public void finishWithoutRunningGuideChangesNothingAndGuideCanRestart() {
        PermissionGuideBroadcaster.getInstance().startGuide();
        ShadowLooper.idleMainLooper();
        PermissionGuideBroadcaster.getInstance().finishGuide();
        ShadowLooper.idleMainLooper();
        PermissionGuideBroadcaster.getInstance().finishGuide();
        ShadowLooper.idleMainLooper();
        assertFalse(guideRunning());
        PermissionGuideBroadcaster.getInstance().startGuide();
        ShadowLooper.idleMainLooper();
        assertTrue("heard again after a new start", guideRunning());
        assertTrue(processReceiverRegistered());
    }

    @Test
    public void finishReceiverRunsPendingCallbackOnce() throws Exception {
        AtomicInteger done = new AtomicInteger();
        PermissionGuide.showGuideDialog(null, (Runnable) done::incrementAndGet, GuideTestSupport.activity());
        // Listener access on and no usage-access page: nothing to guide, the flow finishes at once.
        Job15GuideResetTest.notificationListener(true);
        GuideTestSupport.usageAccessPage(false);
        PermissionGuide.startGuide();
        ShadowLooper.idleMainLooper();
        assertEquals(1, done.get());
        assertFalse(guideRunning());
        PermissionGuide.sendFinishBroadcast(app());
        ShadowLooper.idleMainLooper();
        assertEquals("receiver gone after the first finish", 1, done.get());
    }

    @Test
    public void tipsBroadcastsDriveRoutingPageWindowsUntilItCloses() {
        GuideTestSupport.usageAccessGranted(false);
        Intent intent = new Intent(app(), PermissionTutorialRoutingActivity.class);
        intent.putExtra("task", 20);
        ActivityController<PermissionTutorialRoutingActivity> controller =
                Robolectric.buildActivity(PermissionTutorialRoutingActivity.class, intent).setup();
        // The tutorial step prepares the tips window and its receiver.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        int before = windowCount();
        send("action_show_tips_tutorial_window");
        assertEquals(before + 1, windowCount());
        send("action_dismiss_tips_tutorial_window");
        assertEquals(before, windowCount());
        // The guide of a security-centre task shown again: its overlay comes up, screen-off takes it away.
        Intent again = new Intent("action_show_guide");
        again.putExtra("parameter_show_again_guide", 54);
        app().sendBroadcast(again);
        ShadowLooper.idleMainLooper();
        assertTrue(windowCount() > before);
        send(Intent.ACTION_SCREEN_OFF);
        assertEquals(before, windowCount());
        // Once the page is closed the broadcasts are not heard.
        controller.get().finish();
        controller.pause().stop().destroy();
        int closed = windowCount();
        send("action_show_tips_tutorial_window");
        app().sendBroadcast(again);
        ShadowLooper.idleMainLooper();
        assertEquals(closed, windowCount());
    }
}
