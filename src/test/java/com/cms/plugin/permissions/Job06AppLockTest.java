package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.applock.ApplockAccessibilityBroadcast;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 6: app lock guide [60], [62]-[66], ApplockAccessibilityBroadcast. */
public class Job06AppLockTest extends HostTestBase {
    private static final String RECOVER = DefendServiceGuideIntentService.ACTION_GUIDE_APPLOCK_RECOVER_WITHOUT_ACCESSIBILITY;

    private void notificationListener(boolean enabled) {
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                enabled ? app().getPackageName() + "/.Listener" : "");
    }

    /** Usage access missing on a ROM that has its page: guide type 1, banner shown. */
    private void usageAccessMissing() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(false);
    }

    private void assertService(String action) {
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.class.getName(), GuideTestSupport.className(service));
        assertEquals(action, service.getAction());
    }

    private boolean finishReceiverRegistered() {
        return !shadowApp().getReceiversForIntent(
                new Intent(ApplockAccessibilityBroadcast.RECEIVER_HAND_OPEN_FINISH)).isEmpty();
    }

    @Test
    public void appLockGuideDialogShows() throws Exception {
        usageAccessMissing();
        Activity activity = GuideTestSupport.activity();
        assertEquals(Boolean.TRUE, dispatch(60, null, activity, null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's button starts the permission flow.
        dialog.findViewById(R.id.dq).performClick();
        assertEquals(110, NotificationSettings.getInstance().getLastestOpenEntry());
        assertService(DefendServiceGuideIntentService.ACTION_GUIDE_APPLOCK_WITHOUT_ACCESSIBILITY);
    }

    @Test
    public void showRulesAndFinishBroadcast() throws Exception {
        Activity activity = GuideTestSupport.activity();
        assertEquals(Boolean.FALSE, dispatch(60, null, activity));
        // Nothing missing: no guide.
        GuideTestSupport.usageAccessPage(false);
        notificationListener(true);
        assertEquals(Boolean.FALSE, dispatch(60, null, activity, null));
        assertNull(ShadowDialog.getLatestDialog());

        usageAccessMissing();
        AtomicInteger dismissed = new AtomicInteger();
        assertEquals(Boolean.TRUE, dispatch(60, null, activity, (Runnable) dismissed::incrementAndGet));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(finishReceiverRegistered());
        // The finish broadcast closes the dialog once usage access is granted.
        GuideTestSupport.usageAccessGranted(true);
        activity.sendBroadcast(new Intent(ApplockAccessibilityBroadcast.RECEIVER_HAND_OPEN_FINISH));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissed.get());
        assertFalse(finishReceiverRegistered());
    }

    @Test
    public void guideTypeBannerAndState() throws Exception {
        usageAccessMissing();
        assertEquals(1, dispatch(64));
        assertEquals(Boolean.TRUE, host(6037616));
        assertEquals(2, dispatch(63));

        GuideTestSupport.usageAccessPage(false);
        notificationListener(false);
        assertEquals(2, dispatch(64));
        assertEquals(Boolean.TRUE, host(6037616));
        // Type 2 shows the banner only until it was clicked once.
        SettingsManager.putBoolean("permission_flag_never_click_banner_onetime", false);
        assertEquals(Boolean.FALSE, host(6037616));
        assertEquals(-1, dispatch(63));

        notificationListener(true);
        assertEquals(0, dispatch(64));
        assertEquals(Boolean.FALSE, host(6037616));
    }

    @Test
    public void bannerChoices() throws Exception {
        AtomicInteger usage = new AtomicInteger();
        AtomicInteger inPlace = new AtomicInteger();
        Runnable showUsage = usage::incrementAndGet;
        Runnable enable = inPlace::incrementAndGet;
        dispatch(62, 0, showUsage, enable);
        assertEquals(1, usage.get());
        assertEquals(0, inPlace.get());

        dispatch(62, 1, showUsage, enable);
        assertEquals(1, inPlace.get());
        Intent guide = nextActivity();
        assertEquals(PermissionTutorialRoutingActivity.class.getName(), GuideTestSupport.className(guide));
        assertEquals(9, guide.getIntExtra("task", -1));

        dispatch(62, 2, showUsage, enable);
        assertFalse(SettingsManager.getBoolean("permission_flag_never_click_banner_onetime", true));
        assertEquals(112, NotificationSettings.getInstance().getLastestOpenEntry());
        assertService(RECOVER);

        // Other choices and lengths do nothing.
        dispatch(62, 3, showUsage, enable);
        dispatch(62, 0, showUsage);
        assertEquals(1, usage.get());
        assertNull(nextService());
        assertNull(nextActivity());
    }

    @Test
    public void launcherAndPermissionFlow() throws Exception {
        AtomicInteger granted = new AtomicInteger();
        AtomicInteger denied = new AtomicInteger();
        dispatch(65, (Runnable) granted::incrementAndGet, (Runnable) denied::incrementAndGet);
        assertEquals(111, NotificationSettings.getInstance().getLastestOpenEntry());
        // No accessibility session off zh-CN: the app-lock guide runs in the defend service.
        assertEquals(0, granted.get());
        assertEquals(1, denied.get());
        Intent service = nextService();
        assertEquals(RECOVER, service.getAction());
        dispatch(65, (Runnable) granted::incrementAndGet);
        assertNull(nextService());

        dispatch(66);
        assertEquals(110, NotificationSettings.getInstance().getLastestOpenEntry());
        assertService(RECOVER);
        GuideTestSupport.runDefendService(service);
        assertTrue("a guide page or session started", nextActivity() != null || nextService() != null);
    }
}
