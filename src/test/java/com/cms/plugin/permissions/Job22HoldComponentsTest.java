package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;
import com.cms.plugin.permissions.hold.Hold1Activity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 22: the hold activities and services of the manifest; Hold1Activity's guide screen from
 * GuideDelayScheduler. */
public class Job22HoldComponentsTest extends HostTestBase {
    private static final String AUTOSTART_ENTERED = "permission_entered_autostart_page_emui";

    @After
    public void guideTaskClosed() throws InterruptedException {
        // The hold screen closes the guide task from a thread half a second later; let it end here.
        Thread.sleep(700);
    }

    private Hold1Activity hold(int task) {
        GuideDelayScheduler.showGuide(task, false);
        Intent started = nextActivity();
        assertEquals(Hold1Activity.class.getName(), GuideTestSupport.className(started));
        return Robolectric.buildActivity(Hold1Activity.class, started).setup().get();
    }

    private static String message(Activity hold) {
        return ((TextView) hold.findViewById(R.id.hs)).getText().toString();
    }

    /** The exit dialog shows after back; returns it. */
    private static Dialog exitDialog(Activity hold) {
        ShadowDialog.reset();
        hold.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void holdTasksShowTheirMessageAndTheGuideTaskIsClosed() throws Exception {
        assertEquals(app().getString(R.string.dk, app().getString(R.string.de)), message(hold(23)));
        assertEquals(app().getString(R.string.dk, app().getString(R.string.df)), message(hold(408)));
        // Half a second later the routing task behind the hold screen is closed.
        Intent kill = null;
        for (int wait = 0; kill == null && wait < 50; wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            for (Intent started; (started = nextActivity()) != null; ) {
                if (PermissionTutorialRoutingActivity.class.getName().equals(GuideTestSupport.className(started))) {
                    kill = started;
                }
            }
        }
        assertEquals("kill_guide_tutorial_base_activity_task", kill.getStringExtra("extra_action"));
    }

    @Test
    public void actionWithinFiveSecondsKeepsScreenLaterTapLeaves() throws Exception {
        Hold1Activity hold = hold(305);
        hold.findViewById(R.id.b6).performClick();
        assertTrue(SettingsManager.getBoolean(AUTOSTART_ENTERED, false));
        assertFalse(hold.isFinishing());
        // Six seconds on the screen.
        java.lang.reflect.Field start = Hold1Activity.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(hold, start.getLong(hold) - 6000);
        hold.findViewById(R.id.b6).performClick();
        assertTrue(hold.isFinishing());
    }

    @Test
    public void exitDialogStopConfirmAndBack() throws Exception {
        // The primary button stops the guide, the secondary one confirms the page was set up.
        Hold1Activity stop = hold(260);
        exitDialog(stop).findViewById(R.id.do_).performClick();
        assertTrue(stop.isFinishing());
        assertFalse(SettingsManager.getBoolean(AUTOSTART_ENTERED, true));

        Hold1Activity confirm = hold(259);
        Dialog dialog = exitDialog(confirm);
        dialog.findViewById(R.id.dq).performClick();
        assertTrue(confirm.isFinishing());
        assertFalse(dialog.isShowing());
        assertTrue(SettingsManager.getBoolean(AUTOSTART_ENTERED, false));

        Hold1Activity back = hold(207);
        exitDialog(back).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        assertFalse(SettingsManager.getBoolean(AUTOSTART_ENTERED, true));
    }
}
