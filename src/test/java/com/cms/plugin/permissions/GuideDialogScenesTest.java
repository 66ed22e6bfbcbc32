package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.common.rom.ColorOsPermissions;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 10 items the Job02/Job03/Job19 tests leave out: the scan tip icon shown. */
public class GuideDialogScenesTest extends HostTestBase {

    /** ColorOsPermissions reads the ROM version once at class load; the test sets it in place. */
    private static Object colorOsVersion(Object value) throws Exception {
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        ColorOsPermissions.isColorOs3();
        Field field = ColorOsPermissions.class.getDeclaredField("colorOsVersion");
        Object base = unsafe.staticFieldBase(field);
        long offset = unsafe.staticFieldOffset(field);
        Object old = unsafe.getObject(base, offset);
        unsafe.putObject(base, offset, value);
        return old;
    }

    @Test
    public void scanTipIconShowsOnColorOs3AndOpensGuideDialog() throws Exception {
        Object old = colorOsVersion("V3.0.0");
        try {
            SettingsManager.putBoolean("cms_not_first_open_tag", true);
            SettingsManager.putBoolean("advanced_permission_guide_v7above", true);
            Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", "");
            Activity activity = GuideTestSupport.activity();
            LinearLayout layout = new LinearLayout(activity);
            activity.setContentView(layout);
            assertEquals(Boolean.TRUE, dispatch(23, layout));
            assertEquals(1, layout.getChildCount());
            assertTrue(layout.getChildAt(0) instanceof ImageView);
            layout.getChildAt(0).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
        } finally {
            colorOsVersion(old);
        }
    }
}
