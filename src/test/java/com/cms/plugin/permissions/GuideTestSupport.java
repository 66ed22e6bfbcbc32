package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;

import com.cms.accessibilitysupersdk.core.BaseAccessibilityController;
import com.cms.accessibilitysupersdk.core.PermissionItem;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.accessibilitysupersdk.ui.AccessibilityPermissionManager;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/** Device states and the service step the guide jobs' tests share. */
final class GuideTestSupport {
    private GuideTestSupport() {
    }

    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts a fix session of the given items (title, type pairs) on a manager of this test's application. */
    static void startFixSession(Object... items) throws Exception {
        // The manager outlives the test's application; start it on this one.
        Field instance = AccessibilityPermissionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SessionState session = new SessionState();
        for (int i = 0; i < items.length; i += 2) {
            session.addItem((String) items[i], new PermissionItem((Integer) items[i + 1], true));
        }
        new BaseAccessibilityController(RuntimeEnvironment.getApplication(), session) {
            @Override
            public void onPause() {
            }

            @Override
            public void onTick() {
            }
        }.start();
    }

    /** The ROM has (or has not) a usage-access settings page; the plug-in's cached lookup is cleared. */
    static void usageAccessPage(boolean present) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent page = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(page, "com.android.settings");
        if (present) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.android.settings";
            info.activityInfo.name = "UsageAccessSettings";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(page, info);
        }
        Field state = UsageStatsUtil.class.getDeclaredField("usageAccessState");
        state.setAccessible(true);
        state.setInt(null, 0);
    }

    static void usageAccessGranted(boolean granted) {
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /** Runs a started DefendServiceGuideIntentService intent as its worker thread would. */
    static void runDefendService(Intent intent) throws Exception {
        DefendServiceGuideIntentService service =
                Robolectric.buildService(DefendServiceGuideIntentService.class, intent).create().get();
        Method handle = DefendServiceGuideIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
        ShadowLooper.idleMainLooper();
    }

    static String className(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
