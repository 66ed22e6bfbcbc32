package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: permission guide dialog [20] and the main-page tips [21]-[23]. */
public class Job02PermissionGuideDialogsTest extends HostTestBase {

    private void notificationListener(boolean enabled) {
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                enabled ? app().getPackageName() + "/.Listener" : "");
    }

    private LinearLayout tipLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        activity.setContentView(layout);
        return layout;
    }

    @Test
    public void guideDialogConfirmGuidesMissingPermissions() throws Exception {
        notificationListener(false);
        Activity activity = GuideTestSupport.activity();
        assertEquals(Boolean.TRUE, dispatch(20, false, activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dq).performClick();
        assertFalse(dialog.isShowing());
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.class.getName(), GuideTestSupport.className(service));
        assertTrue(service.getAction().startsWith("action_guide_protect_with"));
        assertEquals("[NOTIFICATION_READ]", String.valueOf(service.getStringArrayListExtra("data")));
    }

    @Test
    public void backKeyClosesTheMainTipDialog() throws Exception {
        ShadowBuild.setBrand("samsung");
        shadowOf(app().getPackageManager()).setSystemFeature("com.sec.feature.multiwindow", true);
        SettingsManager.putBoolean("cms_not_first_open_tag", true);
        LinearLayout layout = tipLayout(GuideTestSupport.activity());
        assertEquals(Boolean.TRUE, dispatch(21, layout));
        layout.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void guideDialogRules() throws Exception {
        notificationListener(false);
        Activity activity = GuideTestSupport.activity();
        // Only a three-element call is read.
        assertEquals(Boolean.FALSE, dispatch(20, false));
        assertNull(ShadowDialog.getLatestDialog());
        // Shown once: counted and stamped; not again within the week.
        assertEquals(Boolean.TRUE, dispatch(20, false, activity));
        assertEquals(1, SettingsManager.getInt("key_advancedlg_show_interval_time_count", 0));
        assertTrue(SettingsManager.getLong("advance_dlg_last_show_time") > 0);
        ShadowDialog.reset();
        assertEquals(Boolean.FALSE, dispatch(20, false, activity));
        assertNull(ShadowDialog.getLatestDialog());
        // A week later it is due again, unless nothing is missing.
        SettingsManager.putLong("advance_dlg_last_show_time", System.currentTimeMillis() - 8 * 86400000L);
        notificationListener(true);
        assertEquals(Boolean.FALSE, dispatch(20, false, activity));
        notificationListener(false);
        assertEquals(Boolean.TRUE, dispatch(20, false, activity));
        // After two shows it stays off.
        SettingsManager.putLong("advance_dlg_last_show_time", 0L);
        assertEquals(Boolean.FALSE, dispatch(20, false, activity));
    }

    @Test
    public void samsungMainTipIconAndNoRemind() throws Exception {
        ShadowBuild.setBrand("samsung");
        shadowOf(app().getPackageManager()).setSystemFeature("com.sec.feature.multiwindow", true);
        Activity activity = GuideTestSupport.activity();
        LinearLayout layout = tipLayout(activity);
        // Not before the first open.
        assertEquals(Boolean.FALSE, dispatch(21, layout));
        assertEquals(0, layout.getChildCount());

        SettingsManager.putBoolean("cms_not_first_open_tag", true);
        assertEquals(Boolean.TRUE, dispatch(21, layout));
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof ImageView);
        boolean reported = false;
        for (ShadowLog.LogItem sent : ShadowLog.getLogsForTag("KSupport")) {
            reported |= sent.msg.contains("clicktype=25&status=0&operation=1") && sent.msg.contains("cmsecurity_cn_new_mainpage");
        }
        assertTrue("main-page report sent", reported);
        // A second call replaces the icon.
        assertEquals(Boolean.TRUE, dispatch(21, layout));
        assertEquals(1, layout.getChildCount());

        layout.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.do_).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SettingsManager.getBoolean("user_click_samsung_permissiondlg_no_remind", false));
        layout.removeAllViews();
        assertEquals(Boolean.FALSE, dispatch(21, layout));
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void genericRomShowsNoTipIcon() throws Exception {
        SettingsManager.putBoolean("cms_not_first_open_tag", true);
        SettingsManager.putBoolean("advanced_permission_guide_v7above", true);
        LinearLayout layout = tipLayout(GuideTestSupport.activity());
        assertEquals(Boolean.FALSE, dispatch(21, layout));
        assertEquals(Boolean.FALSE, dispatch(23, layout));
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void yellowIconTipsPopOnceOverTheTipLayout() throws Exception {
        Activity activity = GuideTestSupport.activity();
        LinearLayout layout = tipLayout(activity);
        dispatch(23, layout);
        AtomicInteger shown = new AtomicInteger();
        Runnable onShown = shown::incrementAndGet;
        // Only a three-element call is read.
        dispatch(22, activity);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(SettingsManager.getBoolean("scan_page_yellow_icon_tips_show", false));

        dispatch(22, activity, onShown);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PopupWindow popup = shadowApp().getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals(1, shown.get());
        assertTrue(SettingsManager.getBoolean("scan_page_yellow_icon_tips_show", false));
        dispatch(22, activity, onShown);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, shown.get());
    }
}
