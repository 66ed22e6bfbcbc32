package com.cms.plugin.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.guide.tutorial.AutoSetupPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.ProtectAppPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.UsageStatsPermTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.GuideSteps;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.GuideWindowManager;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * One test a tutorial family: alert window, auto-start, usage access, protect app; each opens from
 * its starter's intent, shows its steps and animation, closes on its close button and then sends the tips action
 * the routing page's TutorialActionReceiver handles. Then the floating tutorial window (GuideWindowManager).
 */
public class TutorialFamiliesTest extends HostTestBase {

    @Before
    public void stillFrames() throws Exception {
        ShadowChoreographer.setPaused(true);
        Field instance = GuideWindowManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void frames() {
        ShadowChoreographer.setPaused(false);
    }

    /** Taps the close view once its click is bound, then checks the page closes and asks for the tips window. */
    private void closesOn(ActivityController<? extends Activity> controller, int closeId) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Activity page = controller.get();
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(closeId).performClick());
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        boolean tips = false;
        for (Intent sent : shadowApp().getBroadcastIntents()) {
            tips |= "action_show_tips_tutorial_window".equals(sent.getAction());
        }
        assertTrue("tips action sent", tips);
    }

    private String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void alertWindowTutorialShowsStepAndClosesOnButton() {
        Intent intent = PermissionGuide3.getAlertWindowIntent(app(), 14);
        ActivityController<Activity> controller = Robolectric.buildActivity(
                classOf(intent), intent).setup();
        assertEquals(app().getString(R.string.ik), text(controller.get(), R.id.g0));
        closesOn(controller, R.id.bk);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void autoStartTutorialShowsTitleAnimationAndClosesOnTap() {
        Intent intent = PermissionGuide3.getAutoSetupIntent(app());
        assertEquals(AutoSetupPermissionTutorialActivity.class.getName(), intent.getComponent().getClassName());
        intent.putExtra("extra_from", 101);
        intent.putExtra("extra_recover", false);
        ActivityController<Activity> controller = Robolectric.buildActivity(classOf(intent), intent).setup();
        Activity page = controller.get();
        assertEquals(app().getString(R.string.bv), text(page, R.id.hf));
        assertEquals(app().getString(R.string.hn), text(page, R.id.hi));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ib).getVisibility());
        assertNotNull("arrow animates", page.findViewById(R.id.e1).getAnimation());
        assertNotNull("page fades in", page.findViewById(R.id.hd).getAnimation());
        closesOn(controller, R.id.hd);
    }

    @Test
    public void usageAccessTutorialShowsStepAndClosesOnButton() {
        Intent intent = new Intent(app(), UsageStatsPermTutorialActivity.class);
        intent.putExtra("extra_from", 5);
        ActivityController<UsageStatsPermTutorialActivity> controller =
                Robolectric.buildActivity(UsageStatsPermTutorialActivity.class, intent).setup();
        assertEquals(app().getString(R.string.bm), text(controller.get(), R.id.g0));
        closesOn(controller, R.id.bk);
    }

    @Test
    public void protectAppTutorialRunsSwitchAnimationAndClosesOnTap() {
        Intent intent = new Intent(app(), ProtectAppPermissionTutorialActivity.class);
        intent.putExtra("extra_from", 252);
        intent.putExtra("extra_recover", false);
        ActivityController<ProtectAppPermissionTutorialActivity> controller =
                Robolectric.buildActivity(ProtectAppPermissionTutorialActivity.class, intent).setup();
        Activity page = controller.get();
        assertEquals(app().getString(R.string.bv), text(page, R.id.hf));
        assertEquals(View.GONE, page.findViewById(R.id.ib).getVisibility());
        View track = page.findViewById(R.id.fg);
        assertEquals(0f, track.getTranslationY(), 0.01f);
        // The switch starts after 500 ms and lifts its track over 300 ms.
        float lifted = 0;
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            lifted = Math.min(lifted, track.getTranslationY());
        }
        assertTrue("switch animates", lifted < 0);
        closesOn(controller, R.id.hd);
    }

    @Test
    public void floatingTutorialWindowShowsStepsAndSwitchesToggleOn() throws Exception {
        ShadowChoreographer.setPaused(false);
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();
        List<CharSequence> steps = new ArrayList<>();
        steps.add(Html.fromHtml("one"));
        steps.add(Html.fromHtml("two"));
        GuideSteps config = new GuideSteps();
        config.setSteps(steps);
        GuideWindowManager manager = GuideWindowManager.getInstance();
        manager.setGuideSteps(config);
        manager.show();
        // The main panel and the step indicator.
        assertEquals(before + 2, windows.getViews().size());
        View panel = windows.getViews().get(before);
        LinearLayout rows = (LinearLayout) panel.findViewById(R.id.a5);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(2, rows.getChildCount());
        assertEquals("2", ((TextView) rows.getChildAt(1).findViewById(R.id.v)).getText().toString());
        assertEquals("two", ((TextView) rows.getChildAt(1).findViewById(R.id.w)).getText().toString());
        // One pass: 500 ms delay, then the hand slides onto the switch and the switch turns on.
        ToggleButton toggle = (ToggleButton) panel.findViewById(R.id.a8);
        Field fraction = ToggleButton.class.getDeclaredField("fraction");
        fraction.setAccessible(true);
        float highest = 0;
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            highest = Math.max(highest, fraction.getFloat(toggle));
        }
        assertEquals("toggle switched on", 1f, highest, 0.01f);
        manager.dismiss();
        assertEquals(before, windows.getViews().size());
    }
}
