package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.MotionEvent;

import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;
import com.cms.plugin.permissions.guide.tutorial.NotifyPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.UsageStatsPermTutorialActivity;
import com.cms.plugin.permissions.hold.Hold1Activity;
import com.cms.plugin.permissions.launcher.PermissionGuideLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: dispatcher [70], [71], [72], [118]; GuideDelayScheduler.showGuide; the routing activity with its
 * tutorial and tips window; DefendServiceGuideIntentService; PermissionGuideLauncher.openGuide;
 * SysToastTypePmsGuideActivity; SamsungPermissionGuiderActivity.
 */
public class Job07GuideRoutingTest extends HostTestBase {

    @Before
    public void stillFrames() {
        // The tutorials animate without end; frames run only when the clock is advanced.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void plainRom() {
        ShadowSystemProperties.reset();
        ShadowChoreographer.setPaused(false);
    }

    /** A vivo Funtouch OS 3 device with iQOO Secure 3.x. */
    private void vivoFuntouch3() {
        ShadowSystemProperties.override("ro.vivo.os.build.display.id", "Funtouch OS_3.0");
        PackageInfo secure = new PackageInfo();
        secure.packageName = "com.iqoo.secure";
        secure.versionCode = 300100;
        shadowOf(app().getPackageManager()).installPackage(secure);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.iqoo.secure", "com.iqoo.secure.MainActivity"));
    }

    private Intent routingIntent(int task) {
        Intent intent = new Intent(app(), PermissionTutorialRoutingActivity.class);
        intent.putExtra("task", task);
        intent.putExtra("extra_recover", false);
        return intent;
    }

    private int windowCount() {
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().size();
    }

    private Intent startedTutorial() {
        for (Intent started; (started = nextActivity()) != null; ) {
            if (NotifyPermissionTutorialActivity.class.getName().equals(GuideTestSupport.className(started))) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void permissionGuideCommandsScheduleRoutingPage() throws Exception {
        dispatch(72, 1);
        Intent started = nextActivity();
        assertEquals(PermissionTutorialRoutingActivity.class.getName(), GuideTestSupport.className(started));
        assertEquals(407, started.getIntExtra("task", 0));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        dispatch(71);
        assertEquals(406, nextActivity().getIntExtra("task", 0));
        // [72] needs an explicit 1.
        dispatch(72, 0);
        dispatch(72);
        dispatch(72, (Object) null);
        assertNull(nextActivity());
    }

    @Test
    public void iqooSecureDevicesGetSystemToastGuide() throws Exception {
        vivoFuntouch3();
        dispatch(71);
        Intent started = nextActivity();
        assertEquals(SysToastTypePmsGuideActivity.class.getName(), GuideTestSupport.className(started));
        assertEquals(6, started.getIntExtra("intention", 0));
    }

    @Test
    public void schedulerRoutesHoldTasksToHoldPage() {
        GuideDelayScheduler.showGuide(305, true);
        Intent hold = nextActivity();
        assertEquals(Hold1Activity.class.getName(), GuideTestSupport.className(hold));
        assertEquals(305, hold.getIntExtra("task", 0));
        assertTrue(hold.getBooleanExtra("is_recover", false));
        GuideDelayScheduler.showGuide(353, true);
        Intent routing = nextActivity();
        assertEquals(PermissionTutorialRoutingActivity.class.getName(), GuideTestSupport.className(routing));
        assertTrue(routing.getBooleanExtra("extra_recover", false));
    }

    @Test
    public void routingOpensSettingsPageThenTutorialAndTipsWindow() {
        GuideTestSupport.usageAccessGranted(false);
        ActivityController<PermissionTutorialRoutingActivity> controller =
                Robolectric.buildActivity(PermissionTutorialRoutingActivity.class, routingIntent(20)).setup();
        PermissionTutorialRoutingActivity routing = controller.get();
        assertNotNull("page opened for a result", shadowOf(routing).getNextStartedActivityForResult());
        Intent page = shadowOf(routing).getNextStartedActivity();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", page.getAction());
        // The tutorial follows after the page had time to open (1.5 s for usage access).
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(startedTutorial());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent tutorial = startedTutorial();
        assertNotNull(tutorial);
        assertEquals(20, tutorial.getIntExtra("extra_from", 0));
        // Closing the tutorial asks for the tips window over the settings page.
        int before = windowCount();
        Robolectric.buildActivity(NotifyPermissionTutorialActivity.class, tutorial).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, windowCount());
        // A touch on the routing page ends the guide and takes the window away.
        routing.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(routing.isFinishing());
        assertEquals(before, windowCount());
    }

    @Test
    public void routingRulesForReturnKillAndMissingPage() {
        // Back from the settings page: the guide ends.
        ActivityController<PermissionTutorialRoutingActivity> controller =
                Robolectric.buildActivity(PermissionTutorialRoutingActivity.class, routingIntent(352)).setup();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextActivity().getAction());
        controller.pause().stop().restart().start().resume();
        assertTrue(controller.get().isFinishing());
        // The kill request finishes a running routing page without opening anything.
        ActivityController<PermissionTutorialRoutingActivity> running =
                Robolectric.buildActivity(PermissionTutorialRoutingActivity.class, routingIntent(352)).setup();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextActivity().getAction());
        GuideDelayScheduler.killGuideTask(app());
        Intent kill = nextActivity();
        assertEquals("kill_guide_tutorial_base_activity_task", kill.getStringExtra("extra_action"));
        running.newIntent(kill);
        assertTrue(running.get().isFinishing());
        assertNull(nextActivity());
        // A task whose page this ROM lacks (406 off vivo/MIUI) finishes at once.
        PermissionTutorialRoutingActivity missing =
                Robolectric.buildActivity(PermissionTutorialRoutingActivity.class, routingIntent(406)).setup().get();
        assertTrue(missing.isFinishing());
    }

    @Test
    public void usageTutorialClosesItself() {
        Intent intent = new Intent(app(), UsageStatsPermTutorialActivity.class);
        intent.putExtra("extra_from", 1);
        Activity tutorial = Robolectric.buildActivity(UsageStatsPermTutorialActivity.class, intent).setup().get();
        assertFalse(tutorial.isFinishing());
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void lockerGuideGoesThroughDefendService() throws Exception {
        dispatch(70, 141, null);
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.class.getName(), GuideTestSupport.className(service));
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_LOCKER_ACCESSIBILITY, service.getAction());
        assertEquals(36, service.getByteExtra(DefendServiceGuideIntentService.EXTRA_SCENE, (byte) 0));
        dispatch(70, "144", null);
        assertEquals(39, nextService().getByteExtra(DefendServiceGuideIntentService.EXTRA_SCENE, (byte) 0));
        // Unknown entrance: scene 0; wrong length: nothing.
        dispatch(70, 150, null);
        assertEquals(0, nextService().getByteExtra(DefendServiceGuideIntentService.EXTRA_SCENE, (byte) 0));
        dispatch(70, 141);
        assertNull(nextService());
        GuideTestSupport.runDefendService(service);
        assertTrue("a guide runs", nextActivity() != null || nextService() != null);
    }

    @Test
    public void defendServiceRunsNotificationGuideAndIgnoresUnknownActions() throws Exception {
        GuideTestSupport.runDefendService(new Intent("unknown_action"));
        GuideTestSupport.runDefendService(new Intent());
        assertNull(nextActivity());
        assertNull(nextService());
        GuideTestSupport.runDefendService(new Intent(DefendServiceGuideIntentService.ACTION_GUIDE_NOTIFICATION_WITHOUT_ACCESSIBILITY));
        assertTrue("notification guide step", nextActivity() != null || nextService() != null);
    }

    @Test
    public void guideCallbackShowsVivoTipOnlyWhenPermissionsMissing() throws Exception {
        ShadowDialog.reset();
        dispatch(118, GuideTestSupport.activity(), null);
        assertNull(ShadowDialog.getLatestDialog());
        vivoFuntouch3();
        dispatch(118, GuideTestSupport.activity(), null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        assertTrue(tip.isShowing());
    }

    @Test
    public void launcherOpensSystemToastGuide() {
        PermissionGuideLauncher.openGuide(app());
        Intent started = nextActivity();
        assertEquals(SysToastTypePmsGuideActivity.class.getName(), GuideTestSupport.className(started));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void systemToastGuideOpensPageWithToastAndKillsItself() {
        vivoFuntouch3();
        Intent intent = new Intent(app(), SysToastTypePmsGuideActivity.class);
        intent.putExtra("intention", 6);
        ActivityController<SysToastTypePmsGuideActivity> controller =
                Robolectric.buildActivity(SysToastTypePmsGuideActivity.class, intent).setup();
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(controller.get().isFinishing());
        SysToastTypePmsGuideActivity.killSelf(app());
        controller.newIntent(nextActivity());
        assertTrue(controller.get().isFinishing());
        // Intention 4: the page is already open; only the toast, then done.
        ShadowToast.reset();
        Intent toastOnly = new Intent(app(), SysToastTypePmsGuideActivity.class);
        toastOnly.putExtra("intention", 4);
        SysToastTypePmsGuideActivity done = Robolectric.buildActivity(SysToastTypePmsGuideActivity.class, toastOnly).setup().get();
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(done.isFinishing());
        // No page for the intention on this ROM: finish without a toast.
        ShadowSystemProperties.reset();
        ShadowToast.reset();
        Intent noPage = new Intent(app(), SysToastTypePmsGuideActivity.class);
        noPage.putExtra("intention", 2);
        assertTrue(Robolectric.buildActivity(SysToastTypePmsGuideActivity.class, noPage).setup().get().isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void samsungGuiderOpensAppDetailsAndFinishesOnReturn() {
        ActivityController<SamsungPermissionGuiderActivity> controller =
                Robolectric.buildActivity(SamsungPermissionGuiderActivity.class).setup();
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals("package:" + app().getPackageName(), page.getDataString());
        assertNotNull(ShadowToast.getLatestToast());
        controller.pause().stop().restart();
        assertTrue(controller.get().isFinishing());
    }
}
