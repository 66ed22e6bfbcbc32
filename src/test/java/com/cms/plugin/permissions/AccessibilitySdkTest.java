package com.cms.plugin.permissions;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cms.accessibilitysdk.receiver.AccessibilityGuidePermissionRevicer;
import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.accessibilitysupersdk.core.BaseAccessibilityController;
import com.cms.accessibilitysupersdk.core.EventDispatcher;
import com.cms.accessibilitysupersdk.core.PermissionCallback;
import com.cms.accessibilitysupersdk.core.PermissionGroup;
import com.cms.accessibilitysupersdk.core.PermissionItem;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.accessibilitysupersdk.ui.AccessibilityPermissionManager;
import com.cms.accessibilitysupersdk.ui.OneKeyPermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the SDK session driven by forwarded events, the one-key screen's progress, the old guide receiver. */
public class AccessibilitySdkTest extends HostTestBase {
    private final List<String> log = new ArrayList<>();
    private int ticks;
    private int paused;

    public static class Service extends AccessibilityService {
        AccessibilityNodeInfo root;

        @Override
        public void onAccessibilityEvent(AccessibilityEvent event) {
        }

        @Override
        public void onInterrupt() {
        }

        @Override
        public AccessibilityNodeInfo getRootInActiveWindow() {
            return root;
        }
    }

    private final PermissionCallback recorder = new PermissionCallback() {
        public void onFixStart(int total) { log.add("start"); }
        public void onSinglePermissionFixStart(PermissionGroup group) { log.add("single"); }
        public void onSinglePermissionFixed(PermissionGroup group, int id) { log.add("fixed" + id); }
        public void onFixFinished() { log.add("finished"); }
        public void onFixStop() { log.add("stop"); }
        public void onFixTimeout() { log.add("timeout"); }
        public void onManualStart() { }
        public void onSingleManualStart(int id) { }
        public void onSingleManualFinished(int id, int state) { }
        public void onManualFinished() { }
    };

    @Before
    public void freshSingletons() throws Exception {
        ShadowChoreographer.setPaused(true);
        for (Class<?> type : new Class<?>[]{AccessibilityPermissionManager.class, EventDispatcher.class,
                AccessibilityEventManager.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void noConfig() throws Exception {
        ShadowChoreographer.setPaused(false);
        Job14AccessibilityQueryTest.superSdkConfig(false);
    }

    private BaseAccessibilityController startSession() {
        SessionState session = new SessionState();
        session.addItem("Pop-up windows", new PermissionItem(1, true));
        BaseAccessibilityController controller = new BaseAccessibilityController(app(), session) {
            @Override
            public void onPause() {
                paused++;
            }

            @Override
            public void onTick() {
                ticks++;
            }
        };
        controller.start();
        return controller;
    }

    private int windowCount() {
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().size();
    }

    @Test
    public void sessionStepsFollowForwardedEventsAndEndThroughCallbacks() throws Exception {
        Job14AccessibilityQueryTest.superSdkConfig(true);
        BaseAccessibilityController controller = startSession();
        AccessibilityPermissionManager.getInstance(app()).addEventListener(recorder);
        AccessibilityPermissionManager.getInstance(app()).getPermissionGroups();
        controller.onGranted();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ticks);
        Service service = Robolectric.setupService(Service.class);
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo allow = AccessibilityNodeInfo.obtain();
        allow.setText("Allow");
        allow.setEnabled(true);
        allow.setClickable(true);
        shadowOf(root).addChild(allow);
        service.root = root;
        EventDispatcher.getInstance().dispatchEvent(service,
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(java.util.Arrays.asList("start", "single", "fixed1", "finished"), log);
        AccessibilityPermissionManager.getInstance(app()).onPermissionCompleted();
        assertEquals(1, paused);
    }

    /** Delivers a broadcast straight to the receiver the plug-in registered for it. */
    private void deliver(String receiverClass, Intent intent) {
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowApp().getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver().getClass().getName().endsWith(receiverClass)) {
                wrapper.getBroadcastReceiver().onReceive(app(), intent);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void oneKeyScreenShowsProgressOfTheFix() {
        SessionState session = new SessionState();
        session.addItem("Pop-up windows", new PermissionItem(1, true));
        session.addItem("Auto start", new PermissionItem(40, true));
        new BaseAccessibilityController(app(), session) {
            @Override
            public void onPause() {
            }

            @Override
            public void onTick() {
            }
        }.start();
        OneKeyPermissionActivity screen = Robolectric.buildActivity(OneKeyPermissionActivity.class, nextActivity()).setup().get();
        TextView status = (TextView) screen.findViewById(R.id.n);
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.onekey_list)).getChildCount());
        deliver("PermissionFixReceiver", new Intent("FixStart").putExtra("permissionNumber", 2));
        assertEquals(screen.getString(R.string.accessibility_super_onekey_fixing, "Pop-up windows"),
                status.getText().toString());
    }

    @Test
    public void oldGuideReceiverSetsStateAndShowsHintUntilHomeKey() {
        AccessibilityGuidePermissionRevicer.setAccessiblityReceiveEventReceiverState(app(), true);
        ShadowLooper.idleMainLooper();
        assertTrue(AccessibilityEventManager.getInstance(app()).isDuringOpenPermission());
        int before = windowCount();
        AccessibilityGuidePermissionRevicer.notifyShowPopWindow(app());
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, windowCount());
        deliver("HomeWatcherReceiver", new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertEquals(before, windowCount());
        AccessibilityGuidePermissionRevicer.setAccessiblityReceiveEventReceiverState(app(), false);
        ShadowLooper.idleMainLooper();
        assertFalse(AccessibilityEventManager.getInstance(app()).isDuringOpenPermission());
    }
}
