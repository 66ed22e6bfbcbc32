package com.cms.plugin.permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.util.SparseIntArray;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: 6037642 feature switch, 6037643 item by index, 6037644 auto-start item, 6037652 item 26,
 * 6037650 auto-start opened, 6037651 clear guide auto-start. */
public class Job16FeatureStatesTest extends HostTestBase {
    private Object romSource;

    @Before
    public void keepRomSource() throws Exception {
        Field source = FeatureTracker.class.getDeclaredField("sSource");
        source.setAccessible(true);
        romSource = source.get(null);
    }

    @After
    public void restoreRomSource() {
        FeatureTracker.setSource((FeatureTracker.StateSource) romSource);
    }

    /** The ROM's permission manager answers with these item states (code, state pairs). */
    private static void romStates(final boolean readable, final int... pairs) {
        FeatureTracker.setSource(new FeatureTracker.StateSource() {
            @Override
            public boolean load(SparseIntArray states) {
                for (int i = 0; i < pairs.length; i += 2) {
                    states.put(pairs[i], pairs[i + 1]);
                }
                return readable;
            }
        });
    }

    @Test
    public void plainRomHasNoFeatureStates() throws Exception {
        assertEquals(Boolean.FALSE, host(6037642));
        assertEquals(Boolean.FALSE, host(6037643, 24));
        assertEquals(Boolean.FALSE, host(6037644));
        assertEquals(Boolean.FALSE, host(6037652));
    }

    @Test
    public void loadedStatesAnswerPerItem() throws Exception {
        romStates(true, 24, 1, 26, -1, 8, 0);
        assertEquals(Boolean.TRUE, host(6037642));
        assertEquals(Boolean.TRUE, host(6037643, 24));
        assertEquals("denied", Boolean.FALSE, host(6037643, 26));
        assertEquals("unknown", Boolean.FALSE, host(6037643, 8));
        assertEquals("not listed", Boolean.FALSE, host(6037643, 50));
        assertEquals(Boolean.TRUE, host(6037644));
        assertEquals(Boolean.FALSE, host(6037652));
        romStates(true, 26, 1);
        assertEquals(Boolean.TRUE, host(6037652));
        assertEquals("auto-start item off", Boolean.FALSE, host(6037644));
    }

    /** MIUI's version is read once per sandbox: this test runs in its own, on MIUI V9. */
    @Test
    @Config(instrumentedPackages = "com.common.rom")
    public void miuiItemsReadTheirPermissions() throws Exception {
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V9");
        ShadowAppOpsManager ops = shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE));
        int uid = app().getApplicationInfo().uid;
        // Auto-start (MIUI's op 10008) and call log denied; op 8 (calendar) denied, the overlay op allowed.
        ops.setMode(10008, uid, app().getPackageName(), AppOpsManager.MODE_IGNORED);
        ops.setMode(AppOpsManager.OPSTR_READ_CALL_LOG, uid, app().getPackageName(), AppOpsManager.MODE_IGNORED);
        ops.setMode(8, uid, app().getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(Boolean.TRUE, host(6037642));
        assertEquals("auto-start", Boolean.FALSE, host(6037644));
        assertEquals("call log", Boolean.FALSE, host(6037643, 11));
        assertEquals("floating window", Boolean.TRUE, host(6037643, 8));
        assertEquals("no known meaning", Boolean.FALSE, host(6037652));
    }

    @Test
    public void autostartOpenedCountIsStoredInt() throws Exception {
        assertEquals(0, host(6037650));
        SettingsManager.putInt("has_open_autostart", 2);
        assertEquals(2, host(6037650));
    }

    @Test
    public void clearGuideAutostartWritesFalse() throws Exception {
        SettingsManager.putBoolean("has_guide_autostart", true);
        host(6037651, "ignored");
        assertEquals(false, SettingsManager.getBoolean("has_guide_autostart", true));
    }
}
