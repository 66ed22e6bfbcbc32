package com.cms.plugin.permissions;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cms.accessibilitysdk.activities.OpenAccessibilityFacadeActivity;
import com.cms.accessibilitysdk.receiver.AccessibilityUIRevicer;
import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.accessibilitysupersdk.accessibilityopen.AccessibilityFacadeActivity;
import com.cms.accessibilitysupersdk.accessibilityopen.AccessibilityFacadeBaseActivity;
import com.cms.accessibilitysupersdk.autostart.GuideOverlay;
import com.cms.accessibilitysupersdk.receiver.AccessibilityBackgroundEventReceiver;
import com.cms.accessibilitysupersdk.ui.AccessibilityPermissionManager;
import com.cms.accessibilitysupersdk.ui.OneKeyPermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13: 6037605 event forwarding, 6037619 rule refresh, 6037618/6037621 jump to the accessibility
 * settings, 6037620 home key, the one-key fix screen, the old accessibility SDK facade and receivers.
 */
public class Job13AccessibilityFixTest extends HostTestBase {
    private static final String SERVICE =
            "/ks.cm.antivirus.applock.accessibility.AppLockAccessibilityService";

    @Before
    public void stillFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void serviceOff() throws Exception {
        ShadowChoreographer.setPaused(false);
        Settings.Secure.putInt(app().getContentResolver(), "accessibility_enabled", 0);
        Job14AccessibilityQueryTest.superSdkConfig(false);
    }

    private int windowCount() {
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().size();
    }

    private boolean broadcastSent(String action) {
        for (Intent sent : shadowApp().getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private void accessibilityServiceOn() {
        Settings.Secure.putInt(app().getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app().getContentResolver(), "enabled_accessibility_services",
                app().getPackageName() + SERVICE);
    }

    @Test
    public void jumpOpensAccessibilitySettingsWithGuideAndReportsReturn() throws Exception {
        host(6037621, app(), true, (Runnable) () -> { }, null, 3, true);
        Intent facade = nextActivity();
        assertEquals(AccessibilityFacadeActivity.class.getName(), GuideTestSupport.className(facade));
        assertEquals("action_start_accessibility_setting", facade.getStringExtra("action"));
        assertTrue(facade.getBooleanExtra("should_callback", false));
        assertTrue(facade.getBooleanExtra("show_guide", false));
        ActivityController<AccessibilityFacadeActivity> controller =
                Robolectric.buildActivity(AccessibilityFacadeActivity.class, facade).setup();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextActivity().getAction());
        int before = windowCount();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue("guide over the settings page", windowCount() > before);
        // Back without switching the service on: the screen closes and reports the state off.
        controller.pause().stop().restart().start().resume();
        assertTrue(controller.get().isFinishing());
        Intent opened = null;
        for (Intent sent : shadowApp().getBroadcastIntents()) {
            if (AccessibilityFacadeBaseActivity.ACTION_ACCESSIBILITY_OPENED.equals(sent.getAction())) {
                opened = sent;
            }
        }
        assertNotNull(opened);
        assertFalse(opened.getBooleanExtra(AccessibilityFacadeBaseActivity.EXTRA_ACCESSIBILITY_STATE, true));
        assertEquals(before, windowCount());
    }

    @Test
    public void jumpSceneCallsBackOnceServiceIsOn() throws Exception {
        AtomicInteger done = new AtomicInteger();
        host(6037618, app(), (Runnable) done::incrementAndGet, 5);
        Intent facade = nextActivity();
        assertTrue(facade.getBooleanExtra("should_callback", false));
        accessibilityServiceOn();
        Robolectric.buildActivity(AccessibilityFacadeActivity.class, facade).setup();
        for (int i = 0; i < 50 && done.get() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, done.get());
    }

    @Test
    public void homeKeyClosesTheFacade() throws Exception {
        host(6037620, app());
        Intent finish = nextActivity();
        assertEquals(AccessibilityFacadeActivity.class.getName(), GuideTestSupport.className(finish));
        assertEquals("action_finis_self", finish.getStringExtra("action"));
        AccessibilityFacadeActivity facade = Robolectric.buildActivity(AccessibilityFacadeActivity.class, finish).setup().get();
        assertTrue(facade.isFinishing());
        assertTrue(broadcastSent(AccessibilityFacadeBaseActivity.ACTION_ACCESSIBILITY_OPENED));
    }

    @Test
    public void forwardedEventsDriveTheManualFix() throws Exception {
        Job14AccessibilityQueryTest.superSdkConfig(true);
        AccessibilityBackgroundEventReceiver.notifyStartManualFixPermission(app(), 1, "", 1);
        ShadowLooper.idleMainLooper();
        assertTrue(broadcastSent("single.manual.start"));
        final AccessibilityNodeInfo allow = AccessibilityNodeInfo.obtain();
        allow.setText("Allow");
        allow.setBoundsInScreen(new Rect(10, 20, 110, 60));
        AccessibilityService service = new AccessibilityService() {
            @Override
            public void onAccessibilityEvent(AccessibilityEvent event) {
            }

            @Override
            public void onInterrupt() {
            }

            @Override
            public AccessibilityNodeInfo getRootInActiveWindow() {
                return allow;
            }
        };
        int before = windowCount();
        AccessibilityEvent changed = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        changed.setPackageName("com.android.settings");
        host(6037605, service, changed);
        assertEquals("switch highlighted", before + 1, windowCount());
        AccessibilityEvent clicked = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED);
        clicked.getText().add("Allow");
        host(6037605, service, clicked);
        assertEquals(before, windowCount());
        Intent finished = null;
        for (Intent sent : shadowApp().getBroadcastIntents()) {
            if ("single.manual.finished".equals(sent.getAction())) {
                finished = sent;
            }
        }
        assertEquals(1, finished.getIntExtra("autoSetupStat", 0));
    }

    @Test
    public void overlayThatCouldNotBeAddedIsAddedOnTheNextShow() {
        final WindowManager windows = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        final boolean[] overlayDenied = {true};
        // A window manager that refuses the overlay window while the permission is missing.
        final WindowManager refusing = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class[] {WindowManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (overlayDenied[0] && "addView".equals(method.getName())) {
                            throw new WindowManager.BadTokenException("permission denied for window type");
                        }
                        try {
                            return method.invoke(windows, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
        final Context appContext = new ContextWrapper(app()) {
            @Override
            public Object getSystemService(String name) {
                return Context.WINDOW_SERVICE.equals(name) ? refusing : super.getSystemService(name);
            }
        };
        GuideOverlay overlay = new GuideOverlay(new ContextWrapper(app()) {
            @Override
            public Context getApplicationContext() {
                return appContext;
            }
        });
        int before = windowCount();
        overlay.show(new Rect(10, 20, 110, 60));
        assertEquals(before, windowCount());
        overlayDenied[0] = false;
        overlay.show(new Rect(10, 20, 110, 60));
        assertEquals(before + 1, windowCount());
        overlay.hide();
    }

    @Test
    public void refreshReloadsTheRules() throws Exception {
        Job14AccessibilityQueryTest.superSdkConfig(true);
        AccessibilityEventManager manager = AccessibilityEventManager.getInstance(app());
        assertTrue(manager.isSupported(app()));
        Job14AccessibilityQueryTest.writeSuperSdkConfig(false);
        assertTrue("still the cached rules", manager.isSupported(app()));
        host(6037619, app());
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isSupported(app()));
    }

    private static AccessibilityNodeInfo node(String type, String text, AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName("android.widget." + type);
        node.setText(text);
        node.setEnabled(true);
        for (AccessibilityNodeInfo child : children) {
            shadowOf(node).addChild(child);
        }
        return node;
    }

    private int fixFinishedCount() {
        Intent finished = null;
        for (Intent sent : shadowApp().getBroadcastIntents()) {
            finished = "FixFinished".equals(sent.getAction()) ? sent : finished;
        }
        return finished == null ? -1 : finished.getIntExtra("permissionNumber", -1);
    }

    @Test
    public void oneKeyFixSwitchesTheRowOnAfterTheStepDelayAndCountsWhatItFixed() throws Exception {
        Job14AccessibilityQueryTest.superSdkConfig(true);
        try (java.io.FileWriter out = new java.io.FileWriter(new java.io.File(app().getDir("files", Context.MODE_PRIVATE),
                "cloud_config/accessibility_super_sdk_config_file_version5.json"))) {
            out.write("{\"roms\":[{\"rom\":\"test\",\"features\":[{\"key\":\"ro.build.version.sdk\",\"value\":\"3\"}],"
                    + "\"items\":[{\"type_id\":1,\"intent\":{\"action\":\"android.settings.SETTINGS\"},\"steps\":["
                    + "{\"keywords\":[\"Notification access\"],\"delay\":300},"
                    + "{\"keywords\":[\"Allow\"],\"type\":2,\"target\":\"android.widget.Switch\"}]}]}]}");
        }
        host(6037619, app());
        accessibilityServiceOn();
        GuideTestSupport.startFixSession("Notifications", 1);
        Intent started = nextActivity();
        OneKeyPermissionActivity screen = Robolectric.buildActivity(OneKeyPermissionActivity.class, started).setup().get();
        // The page shows nothing to switch: the item times out and the fix ends with nothing fixed.
        AccessibilitySdkTest.Service service = Robolectric.setupService(AccessibilitySdkTest.Service.class);
        service.root = node("ListView", null, node("TextView", "Notification access"));
        screen.onClick(null);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the start broadcast waits for a frame
        host(6037605, service, AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(0, fixFinishedCount());
        // An AOSP row: title and switch in sibling groups. One event; the switch step runs after the delay.
        AtomicInteger clicks = new AtomicInteger();
        AccessibilityNodeInfo toggle = node("Switch", null);
        shadowOf(toggle).setOnPerformActionListener((action, args) -> clicks.incrementAndGet() > 0);
        AccessibilityNodeInfo row = node("LinearLayout", null, node("RelativeLayout", null, node("TextView", "Allow")),
                node("LinearLayout", null, toggle));
        row.setClickable(true);
        service.root = node("ListView", null, node("TextView", "Notification access"), row);
        Robolectric.buildActivity(OneKeyPermissionActivity.class, started).setup().get().onClick(null);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the start broadcast waits for a frame
        host(6037605, service, AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        assertEquals(0, clicks.get());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("switch clicked once the step's delay is over", 1, clicks.get());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, fixFinishedCount());
    }

    @Test
    public void oneKeyFixScreenShowsSessionAndOpensSettings() throws Exception {
        GuideTestSupport.startFixSession("Pop-up windows", 1);
        Intent started = nextActivity();
        assertEquals(OneKeyPermissionActivity.class.getName(), GuideTestSupport.className(started));
        OneKeyPermissionActivity screen = Robolectric.buildActivity(OneKeyPermissionActivity.class, started).setup().get();
        assertFalse(screen.isFinishing());
        LinearLayout list = (LinearLayout) screen.findViewById(R.id.onekey_list);
        assertEquals(1, list.getChildCount());
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("Pop-up windows"));
        // The fix button sends the user to the accessibility settings, with a callback on return.
        screen.onClick(null);
        Intent facade = nextActivity();
        assertEquals(AccessibilityFacadeActivity.class.getName(), GuideTestSupport.className(facade));
        assertTrue(facade.getBooleanExtra("should_callback", false));
        AccessibilityPermissionManager.release();
        // Without a session there is nothing to fix: the screen closes.
        AccessibilityPermissionManager.startOneKeyPermissionActivity(app());
        assertTrue(Robolectric.buildActivity(OneKeyPermissionActivity.class, nextActivity()).setup().get().isFinishing());
    }

    @Test
    public void oldSdkFacadeOpensSettingsAndPopWindowReceiver() {
        OpenAccessibilityFacadeActivity.jumpToAccessibilitySetting(app(), (byte) 1, null);
        Intent facade = nextActivity();
        assertEquals(OpenAccessibilityFacadeActivity.class.getName(), GuideTestSupport.className(facade));
        ActivityController<OpenAccessibilityFacadeActivity> controller =
                Robolectric.buildActivity(OpenAccessibilityFacadeActivity.class, facade).setup();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextActivity().getAction());
        controller.pause().stop().restart().start().resume();
        assertTrue(controller.get().isFinishing());
        int before = windowCount();
        AccessibilityUIRevicer receiver = new AccessibilityUIRevicer();
        receiver.onReceive(app(), new Intent(AccessibilityUIRevicer.NOTIFY_SHOW_POPWINDOW));
        assertEquals(before + 1, windowCount());
        receiver.onReceive(app(), new Intent(AccessibilityUIRevicer.NOTIFY_HIDE_POPWINDOW));
        assertEquals(before, windowCount());
    }
}
