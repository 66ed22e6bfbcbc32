package com.cms.plugin.permissions;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.funcscenes.rankprotect.ui.RankProtectActivity;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 8: the rank protect landing page lists what is missing and guides to it (the insurance page: Job10). */
public class RankProtectPageTest extends HostTestBase {

    @Before
    public void readRomItemsAgain() throws Exception {
        Field initialized = RankProtectUtils.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
    }

    private void notificationListener(boolean enabled) {
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                enabled ? app().getPackageName() + "/.Listener" : "");
    }

    private void assertGuided(String permissions) {
        Intent service = nextService();
        assertEquals(DefendServiceGuideIntentService.ACTION_GUIDE_PROTECT_WITHOUT_ACCESSIBILITY, service.getAction());
        assertEquals(permissions, String.valueOf(service.getStringArrayListExtra("data")));
    }

    @Test
    public void landingPageScansShowsLevelAndGuidesMissingItem() throws Exception {
        GuideTestSupport.usageAccessPage(true);
        GuideTestSupport.usageAccessGranted(false);
        notificationListener(true);
        Intent intent = new Intent(app(), RankProtectActivity.class).putExtra(RankProtectActivity.FROM_TAG, 0);
        RankProtectActivity page = Robolectric.buildActivity(RankProtectActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        // One item of four missing: MID level at 75 %.
        TextView level = page.findViewById(R.id.rank_protect_level_text);
        assertEquals(View.VISIBLE, level.getVisibility());
        assertTrue(level.getText().toString(), level.getText().toString().contains("75"));
        // Notification read is granted (icon), usage access is missing (its description shows).
        assertEquals(View.VISIBLE, page.findViewById(R.id.rank_protect_status_icon2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rank_protect_status_desc2).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rank_protect_status_desc3).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rank_protect_status_icon3).getVisibility());

        page.findViewById(R.id.rank_protect_statue_title3).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertGuided("[USAGE_STATS]");
    }
}
