package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 3: red packet guide, dispatcher [30]-[35]. */
public class Job03RedPacketTest extends HostTestBase {

    private void assertGuideService(String action) {
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.class.getName(), GuideTestSupport.className(service));
        assertEquals(action, service.getAction());
    }

    @Test
    public void accessibilityGuideRunsInDefendService() throws Exception {
        dispatch(34);
        assertGuideService(DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
        dispatch(35);
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY, service.getAction());
        GuideTestSupport.runDefendService(service);
        assertTrue("a guide page or session started", nextActivity() != null || nextService() != null);
    }

    @Test
    public void dispatchGuideByArgumentCount() throws Exception {
        Activity activity = GuideTestSupport.activity();
        AtomicInteger ran = new AtomicInteger();
        // Five arguments: the caller's Runnable runs and the page stays.
        dispatch(30, null, activity, (byte) 1, (Runnable) ran::incrementAndGet);
        assertEquals(1, ran.get());
        assertFalse(activity.isFinishing());
        assertGuideService(DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
        // Four: the page finishes itself.
        dispatch(30, null, activity, (byte) 1);
        assertTrue(activity.isFinishing());
        assertGuideService(DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
        // Any other count does nothing.
        dispatch(30, null, activity);
        assertNull(nextService());
    }

    @Test
    public void checkAndGuideRecordsRuleEntry() throws Exception {
        AtomicInteger ran = new AtomicInteger();
        dispatch(33, app(), (Runnable) ran::incrementAndGet, true);
        assertEquals(30, NotificationSettings.getRedpacketOpenEntry());
        assertEquals(1, ran.get());
        assertGuideService(DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
        dispatch(33, app(), null, false);
        assertEquals(19, NotificationSettings.getRedpacketOpenEntry());
        assertGuideService(DefendServiceGuideIntentService.ACTION_GUIDE_REDPACKET_ACCESSIBILITY);
    }

    @Test
    public void recoveryThroughDefendService() throws Exception {
        dispatch(32, null, app());
        assertNull(nextService());
        assertFalse(PermissionFlags.getMarked(34, false));
        dispatch(32, null, app(), null);
        assertTrue(PermissionFlags.getMarked(34, false));
        assertEquals(29, NotificationSettings.getRedpacketOpenEntry());
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_RED_PACKET_RECOVERY, service.getAction());
        GuideTestSupport.runDefendService(service);
        assertTrue("a guide page or session started", nextActivity() != null || nextService() != null);
    }

    @Test
    public void recoveryDialogWhenListenerOff() throws Exception {
        Activity activity = GuideTestSupport.activity();
        // The notification guide has done its part: the recovery checks decide.
        SettingsManager.putBoolean("has_guide_autostart", true);
        dispatch(31, null, activity, null);
        assertNull(ShadowDialog.getLatestDialog());

        dispatch(31, null, activity, null, 0);
        assertEquals(26, NotificationSettings.getRedpacketOpenEntry());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dq).performClick();
        assertFalse(dialog.isShowing());
        assertGuideService(DefendServiceGuideIntentService.ACTION_GUIDE_RED_PACKET_RECOVERY);

        // Listener on and self-test available: nothing to recover.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                app().getPackageName() + "/.Listener");
        ShadowDialog.reset();
        NotificationSettings.setRedpacketOpenEntry(0);
        dispatch(31, null, activity, null, 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, NotificationSettings.getRedpacketOpenEntry());
    }

    @Test
    public void notificationGuideTakesPriority() throws Exception {
        Activity activity = GuideTestSupport.activity();
        dispatch(31, null, activity, null, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, NotificationSettings.getRedpacketOpenEntry());
        assertEquals(1, SettingsManager.getInt("has_open_autostart", 0));
    }
}
