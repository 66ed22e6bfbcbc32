package com.cms.plugin.permissions;

import android.util.SparseIntArray;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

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
