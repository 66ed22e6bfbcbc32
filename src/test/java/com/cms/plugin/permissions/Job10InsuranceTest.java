package com.cms.plugin.permissions;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cms.plugin.permissions.funcscenes.insurance.ui.InsurancePermissionActivity;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.hold.Hold1Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: dispatcher [92] InsurancePermissionActivity, [94] InsuranceGuide.handle, InsuranceLockReceiver. */
public class Job10InsuranceTest extends HostTestBase {

    @Test
    public void insurancePageOpens() throws Exception {
        dispatch(92);
        Intent started = nextActivity();
        assertEquals(InsurancePermissionActivity.class.getName(), GuideTestSupport.className(started));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void handleShowsUsageDialogAndConfirmStartsSafePayGuide() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(false);
        AtomicInteger confirmed = new AtomicInteger();
        Runnable onConfirm = confirmed::incrementAndGet;
        Object shown = dispatch(94, GuideTestSupport.activity(), onConfirm, (Runnable) () -> { }, true);
        assertEquals(Boolean.TRUE, shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.fu).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed.get());
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.class.getName(), GuideTestSupport.className(service));
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_SAFEPAY_RECOVER_WITHOUT_ACCESSIBILITY, service.getAction());
    }

    @Test
    public void handleRules() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(false);
        ShadowDialog.reset();
        // Not directed: guide still needed, but no dialog.
        assertEquals(Boolean.TRUE, dispatch(94, GuideTestSupport.activity(), null, null, false));
        assertNull(ShadowDialog.getLatestDialog());
        // Cancel button runs the cancel callback only.
        AtomicInteger cancelled = new AtomicInteger();
        dispatch(94, GuideTestSupport.activity(), null, (Runnable) cancelled::incrementAndGet, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, cancelled.get());
        assertNull(nextService());
        // Granted: no guide needed.
        GuideTestSupport.usageAccessGranted(true);
        assertEquals(Boolean.FALSE, dispatch(94, GuideTestSupport.activity(), null, null, true));
    }

    @Test
    public void pageShowsStepsAndMainButtonStartsGuide() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(true);
        InsurancePermissionActivity page = Robolectric.buildActivity(InsurancePermissionActivity.class).setup().get();
        // Usage access granted: third step complete; notification access is not: second step open.
        assertEquals(View.VISIBLE, page.findViewById(R.id.c_).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ca).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.c3).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.c4).getVisibility());
        View open = page.findViewById(R.id.cb);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        assertFalse(open.isEnabled());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_PROTECT_WITHOUT_ACCESSIBILITY, service.getAction());
        assertEquals("[NOTIFICATION_READ]", String.valueOf(service.getStringArrayListExtra("data")));
        page.findViewById(R.id.cd).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());
    }

    @Test
    public void lockBroadcastOffEmui5LeavesPage() throws Exception {
        ActivityController<InsurancePermissionActivity> controller =
                Robolectric.buildActivity(InsurancePermissionActivity.class).setup();
        while (nextActivity() != null) {
            // drain
        }
        app().sendBroadcast(new Intent("action_permission_guide_mult_task_lock"));
        ShadowLooper.idleMainLooper();
        Intent started = nextActivity();
        assertTrue(started == null || !Hold1Activity.class.getName().equals(GuideTestSupport.className(started)));
        controller.pause().stop().destroy();
        // The receiver is gone with the page.
        assertTrue(shadowOf(app()).getReceiversForIntent(new Intent("action_permission_guide_mult_task_lock")).isEmpty());
        assertNotNull(controller.get());
    }
}
