package com.cms.plugin.permissions;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.funcscenes.rankprotect.ui.RankProtectActivity;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: rank protect page, dispatcher [10]-[16], [15], [93]; 6037638, 6037607, 6037646, 6037645, 6037626,
 * 6037627; receivers of rankprotect/ and rankprotect/ui.
 */
public class Job01RankProtectTest extends HostTestBase {
    private static final String FROM = "RankProtectActivityFrom";
    private static final String LOCK = "action_permission_guide_mult_task_lock";

    /** The ROM items are read once per process: read them again for this test's device. */
    @Before
    public void readRomItemsAgain() throws Exception {
        Field initialized = RankProtectUtils.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
    }

    private void notificationListener(boolean enabled) {
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                enabled ? app().getPackageName() + "/.Listener" : "");
    }

    private boolean registered(String action) {
        return !shadowApp().getReceiversForIntent(new Intent(action)).isEmpty();
    }

    @Test
    public void landingPageOpens() throws Exception {
        dispatch(10);
        Intent started = nextActivity();
        assertEquals(RankProtectActivity.class.getName(), GuideTestSupport.className(started));
        assertEquals(0, started.getIntExtra(FROM, -1));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void launcherSourcesAndArgumentLength() throws Exception {
        Activity host = GuideTestSupport.activity();
        int[][] codeToFrom = {{11, 2}, {16, 2}, {12, 3}, {13, 0}, {14, 1}};
        for (int[] pair : codeToFrom) {
            dispatch(pair[0], null, host);
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals("code " + pair[0], RankProtectActivity.class.getName(), GuideTestSupport.className(started));
            assertEquals("code " + pair[0], pair[1], started.getIntExtra(FROM, -1));
        }
        // Only a three-element call launches.
        dispatch(11, host);
        dispatch(13, null, host, null);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void levelAndCountFollowThePermissions() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(false);
        notificationListener(false);
        // Generic ROM: the ROM items are met, notification listener and usage access are not.
        assertEquals(2, dispatch(15));
        assertEquals(Boolean.FALSE, dispatch(93));
        assertEquals(2, host(6037646));
        assertEquals(Boolean.TRUE, host(6037607));

        notificationListener(true);
        GuideTestSupport.usageAccessGranted(true);
        assertEquals(3, dispatch(15));
        assertEquals(Boolean.TRUE, dispatch(93));
        assertEquals(0, host(6037646));
        // No super-SDK rule list on this device: the guide goes without accessibility.
        assertEquals(Boolean.FALSE, host(6037645));
        // The switch writes no flag on a ROM without an auto-start item: everything stays granted.
        host(6037627, false);
        assertEquals(Boolean.TRUE, host(6037607));
        assertEquals(0, host(6037646));
    }

    @Test
    public void samsungAutoStartSwitchIsReadBack() throws Exception {
        ShadowBuild.setBrand("samsung");
        shadowOf(app().getPackageManager()).setSystemFeature("com.sec.feature.multiwindow", true);
        host(6037627, true);
        assertTrue(RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP));
        host(6037627, false);
        assertFalse(RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP));
    }

    @Test
    public void timeOpRatesUntilLandingPageEntered() throws Exception {
        notificationListener(false);
        host(6037626, new Object[0]);
        assertFalse(registered("rank_persistence_update_force_action"));

        host(6037626, false);
        assertTrue(registered("rank_persistence_update_force_action"));
        assertTrue(registered(Intent.ACTION_SCREEN_OFF));
        app().sendBroadcast(new Intent("rank_persistence_update_force_action"));
        ShadowLooper.idleMainLooper();
        long end = System.currentTimeMillis() + 5000;
        while (SettingsManager.getInt("rank_protect_level_key", 0) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(2, SettingsManager.getInt("rank_protect_level_key", 0));

        host(6037626, true);
        ShadowLooper.idleMainLooper();
        assertFalse(registered("rank_persistence_update_force_action"));
        assertFalse(registered(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void viewCommandDrivesEmbeddedPage() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(false);
        notificationListener(false);
        Activity activity = GuideTestSupport.activity();
        View page = (View) host(6037638, 1, activity);
        assertNotNull(page);
        // MID level: two of four items missing.
        TextView level = page.findViewById(R.id.rank_protect_level_text);
        assertTrue(level.getText().toString(), level.getText().toString().contains("50"));
        assertTrue(registered(LOCK));

        activity.setContentView(page);
        View action = page.findViewById(R.id.rank_protect_action_button);
        assertFalse(action.isEnabled());
        // Entry animation, then the scan; its end shows the result and enables the button.
        host(6037638, 2, activity);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(action.isEnabled());

        // A row click guides that permission alone through the defend service.
        page.findViewById(R.id.rank_protect_statue_title2).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_PROTECT_WITHOUT_ACCESSIBILITY, service.getAction());
        assertEquals("[NOTIFICATION_READ]", String.valueOf(service.getStringArrayListExtra("data")));

        assertNull(host(6037638, 3, activity));
        host(6037638, 4, activity);
        assertFalse(registered(LOCK));
        // After release a new page is made on the next create.
        assertTrue(host(6037638, 1, activity) != page);
        host(6037638, 4, activity);
    }

    @Test
    public void embeddedPageHidesButtonWhenAllGrantedOnStockRom() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(true);
        notificationListener(true);
        Activity activity = GuideTestSupport.activity();
        View page = (View) host(6037638, 1, activity);
        // As on the activity, the background pop-up row and its state count only on Vivo OS 3+.
        assertEquals(View.GONE, page.findViewById(R.id.rank_protect_panel_state_background).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rank_protect_action_button).getVisibility());
        host(6037638, 4, activity);
    }

    @Test
    public void bottomMessageLeavesEmbeddedPage() throws Exception {
        Activity activity = GuideTestSupport.activity();
        View page = (View) host(6037638, 1, activity);
        page.findViewById(R.id.rank_protect_bottom_message).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        assertFalse(registered(LOCK));
    }

    @Test
    public void landingActivityMarksEntryAndStopsRating() throws Exception {
        Intent intent = new Intent(app(), RankProtectActivity.class).putExtra(FROM, 0);
        ActivityController<RankProtectActivity> controller =
                Robolectric.buildActivity(RankProtectActivity.class, intent).setup();
        assertTrue(SettingsManager.getBoolean("flag_enter_rank_protect_landing_page", false));
        assertTrue(SettingsManager.getBoolean("flag_enter_rank_protect_page", false));
        boolean destroySent = false;
        for (Intent sent : shadowApp().getBroadcastIntents()) {
            destroySent |= "rank_persistence_destroy_action".equals(sent.getAction());
        }
        assertTrue(destroySent);
        assertTrue(registered(LOCK));
        // Off EMUI 5 the lock broadcast re-shows no guide.
        app().sendBroadcast(new Intent(LOCK));
        ShadowLooper.idleMainLooper();
        assertNull(nextActivity());
        controller.pause().stop().destroy();
        assertFalse(registered(LOCK));
    }

    @Test
    public void drawerEntryIsNotTheLandingPage() throws Exception {
        Intent intent = new Intent(app(), RankProtectActivity.class).putExtra(FROM, 2);
        RankProtectActivity page = Robolectric.buildActivity(RankProtectActivity.class, intent).setup().get();
        assertFalse(SettingsManager.getBoolean("flag_enter_rank_protect_landing_page", false));
        assertTrue(SettingsManager.getBoolean("flag_enter_rank_protect_page", false));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rank_protect_panel_state_first).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rank_protect_level_text).getVisibility());
        // Without cloud texts each panel keeps the layout's heading and description.
        for (int id : new int[] {R.id.rank_protect_highlight_title, R.id.rank_protect_highlight_description,
                R.id.rank_protect_notify_title, R.id.rank_protect_notify_desc, R.id.rank_protect_statue_title7,
                R.id.rank_protect_status_desc7, R.id.rank_protect_statue_title8, R.id.rank_protect_status_desc8,
                R.id.rank_protect_statue_title6, R.id.rank_protect_status_desc6}) {
            assertFalse(page.getResources().getResourceEntryName(id), ((TextView) page.findViewById(id)).getText().toString().isEmpty());
        }
    }
}
