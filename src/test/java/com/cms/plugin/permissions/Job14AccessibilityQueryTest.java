package com.cms.plugin.permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.provider.Settings;

import com.android.internal.app.IAppOpsService;
import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;

/** Job 14: queries 6037612, 6037615, 6037616, 6037630, 7217288. */
public class Job14AccessibilityQueryTest extends HostTestBase {

    /** A downloaded super-SDK config whose ROM matches the test device (or none). */
    static void superSdkConfig(boolean matching) throws Exception {
        writeSuperSdkConfig(matching);
        // The manager outlives the test's application; start it on this one.
        java.lang.reflect.Field instance = AccessibilityEventManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void writeSuperSdkConfig(boolean matching) throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        File dir = new File(app.getDir("files", Context.MODE_PRIVATE), "cloud_config");
        dir.mkdirs();
        File file = new File(dir, "accessibility_super_sdk_config_file_version5.json");
        if (matching) {
            try (FileWriter out = new FileWriter(file)) {
                out.write("{\"roms\":[{\"rom\":\"test\",\"features\":[{\"key\":\"ro.build.version.sdk\",\"value\":\"3\"}],"
                        + "\"items\":[{\"type_id\":1,\"describe\":\"float\",\"intent\":{\"action\":\"android.settings.SETTINGS\"},"
                        + "\"steps\":[{\"keywords\":[\"Allow\"],\"type\":1}]}]}]}");
            }
        } else {
            file.delete();
        }
    }

    @Test
    public void accessibilityGuideNeededFollowsSdkSupport() throws Exception {
        superSdkConfig(true);
        // Accessibility counts as on off the restricting ROMs; on vivo OS 3 the system's overlay op decides.
        assertEquals(Boolean.FALSE, host(6037612, GuideTestSupport.activity()));
        ShadowSystemProperties.override("ro.vivo.os.build.display.id", "Funtouch OS_3.0");
        ReflectionHelpers.setField(app().getSystemService(Context.APP_OPS_SERVICE), "mService",
                Proxy.newProxyInstance(IAppOpsService.class.getClassLoader(), new Class<?>[] {IAppOpsService.class},
                        (proxy, method, a) -> method.getName().startsWith("checkOperation") ? AppOpsManager.MODE_IGNORED : null));
        assertEquals(Boolean.TRUE, host(6037612, GuideTestSupport.activity()));
        superSdkConfig(false);
        assertEquals(Boolean.FALSE, host(6037612, GuideTestSupport.activity()));
        assertEquals(Boolean.FALSE, host(6037612));
    }

    @Test
    public void permissionGuideShownWhileAccessibilityGuideRuns() throws Exception {
        assertEquals(Boolean.FALSE, host(6037615));
        AccessibilityGuideManager.startGuide(app(), 5, app().getPackageName(), false, null);
        assertEquals(Boolean.TRUE, host(6037615));
        AccessibilityGuideManager.sendFinishedBroadcast(app(), 5);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, host(6037615));
    }

    @Test
    public void bannerFollowsNotificationListenerAndUsageAccess() throws Exception {
        GuideTestSupport.usageAccessPage(false);
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", "");
        assertEquals(Boolean.TRUE, host(6037616));
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                app().getPackageName() + "/.Listener");
        assertEquals(Boolean.FALSE, host(6037616));
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(false);
        assertEquals(Boolean.TRUE, host(6037616));
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", "");
    }

    @Test
    public void usageStatsPermission() throws Exception {
        GuideTestSupport.usageAccessGranted(false);
        assertEquals(Boolean.FALSE, host(6037630));
        GuideTestSupport.usageAccessGranted(true);
        assertEquals(Boolean.TRUE, host(6037630));
    }

    @Test
    public void noHighPowerCheckOffColorOs() throws Exception {
        assertEquals(Boolean.TRUE, host(7217288));
    }
}
