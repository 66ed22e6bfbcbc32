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
import com.cms.accessibilitysupersdk.core.EventDispatcher;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 4: the one-key screen's progress, the old guide receiver. */
public class AccessibilitySdkTest extends HostTestBase {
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

    private int windowCount() {
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().size();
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
    public void oneKeyScreenShowsProgressOfTheFix() throws Exception {
        GuideTestSupport.startFixSession("Pop-up windows", 1, "Auto start", 40);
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
