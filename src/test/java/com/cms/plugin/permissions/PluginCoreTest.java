package com.cms.plugin.permissions;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.cms.accessibilitysupersdk.ui.AccessibilityPermissionManager;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideRoutingService;
import com.cms.plugin.permissions.accessibility.GuideDialogListener;
import com.cms.plugin.permissions.core.PermissionCallback;
import com.cms.plugin.permissions.core.PermissionFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Issue 5 items not taken by the Job tests: the accessibility guide dialog's button, PermissionFlow's zh-CN path. */
public class PluginCoreTest extends HostTestBase {
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        locale = Locale.getDefault();
        ShadowChoreographer.setPaused(true);
        java.lang.reflect.Field instance = AccessibilityPermissionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(locale);
        ShadowChoreographer.setPaused(false);
        Job14AccessibilityQueryTest.superSdkConfig(false);
    }

    private Intent startedRoutingService() {
        for (Intent started; (started = nextService()) != null; ) {
            if (AccessibilityGuideRoutingService.class.getName().equals(GuideTestSupport.className(started))) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void guideDialogButtonStartsAccessibilityGuideSession() throws Exception {
        // The listener the permission guide page gives the dialog when it may not reorder tasks.
        Constructor<?> make = Class.forName("com.cms.plugin.permissions.funcscenes.permissionguide2.AccessibilityCallback")
                .getDeclaredConstructor(Context.class);
        make.setAccessible(true);
        AccessibilityGuideDialog dialog = new AccessibilityGuideDialog(GuideTestSupport.activity(),
                (GuideDialogListener) make.newInstance(app()));
        dialog.useDefaultTitle();
        dialog.show();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(((Dialog) dialog).isShowing());
        dialog.findViewById(R.id.fr).performClick();
        assertFalse(((Dialog) dialog).isShowing());
        Intent routing = startedRoutingService();
        assertNotNull("guide session requested", routing);
        assertEquals(AccessibilityGuideRoutingService.ACTION_START_ACCESSIBILITY_GUIDE_LOAD, routing.getAction());
        assertEquals(47, routing.getIntExtra("com.cms.plugin.permissions.key_guide_scene", 0));
    }

    @Test
    public void zhCnFlowWithSdkSupportStartsAccessibilityGuide() throws Exception {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        Job14AccessibilityQueryTest.superSdkConfig(true);
        final int[] calls = new int[2];
        PermissionFlow.startPermissionFlow(new PermissionCallback() {
            @Override
            public void onFailure() {
                calls[0]++;
            }

            @Override
            public void onSuccess() {
                calls[1]++;
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(0, calls[0]);
        assertEquals(1, calls[1]);
        Intent routing = startedRoutingService();
        assertNotNull("accessibility guide started, not the app-lock guide", routing);
        assertEquals(5, routing.getIntExtra("com.cms.plugin.permissions.key_guide_scene", 0));
        assertEquals("14", routing.getStringExtra("com.cms.plugin.permissions.key_guide_entry_from"));
        assertTrue(routing.getBooleanExtra(".key_guide_is_recovery", false));
    }
}
