package com.cms.plugin.permissions;

import com.cms.plugin.permissions.cloud.CloudConfig;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.util.HostVersions;
import com.cms.plugin.permissions.util.PermissionsHostCaller;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 23: calls into the host through PermissionsCommander.invokeHost (commands/HostBridge,
 * util/PermissionsHostCaller) and HostBridge's fallbacks when the host answers nothing. */
public class Job23HostCallsTest extends HostTestBase {

    @After
    public void defaultHost() {
        System.clearProperty("host.versionCode");
    }

    @Test
    public void settingsAndValuesAreKeptByTheHost() {
        SettingsManager.putBoolean("permission_entered_high_power_page", true);
        SettingsManager.putInt("key_entry_accessible", 3);
        assertTrue(SettingsManager.getBoolean("permission_entered_high_power_page", false));
        assertEquals(3, SettingsManager.getInt("key_entry_accessible", 0));
        assertFalse(HostBridge.isHostKeySet("key_redpacket_open_entry"));
        NotificationSettings.setRedpacketOpenEntry(26);
        assertTrue(HostBridge.isHostKeySet("key_redpacket_open_entry"));
        assertEquals(26, NotificationSettings.getRedpacketOpenEntry());
    }

    @Test
    public void settingsAndValuesAreSeparateStoresByType() {
        SettingsManager.putInt("shared_name", 5);
        assertEquals("a value is not a setting", 0, HostBridge.getHostValue(2, "shared_name", 0));
        assertEquals("another type is another entry", Boolean.FALSE, HostBridge.getHostSetting(1, "shared_name", false));
        assertFalse(HostBridge.isHostKeySet("shared_name"));
    }

    @Test
    public void firstReadCopiesLocalPreferenceIntoHost() {
        NotificationSettings.getInstance().putInt("key_lastest_open_entry", 23);
        NotificationSettings.getInstance().commit();
        assertEquals(23, NotificationSettings.getInstance().getLastestOpenEntry());
        assertTrue(HostBridge.isHostKeySet("key_lastest_open_entry"));
        assertTrue("local default", NotificationSettings.getInstance().isSelfTestAvailable());
        assertTrue(HostBridge.isHostKeySet("key_self_test_function_availability"));
        // From now on the host's value wins over the local one.
        NotificationSettings.setLastestOpenEntry(4);
        HostBridge.putHostValue(1, "key_self_test_function_availability", false);
        assertEquals(4, NotificationSettings.getInstance().getLastestOpenEntry());
        assertFalse(NotificationSettings.getInstance().isSelfTestAvailable());
        NotificationSettings.resetSelfTest();
        assertTrue(NotificationSettings.getInstance().isSelfTestAvailable());
        NotificationSettings.getInstance().putInt("key_lastest_open_entry", 0);
        NotificationSettings.getInstance().commit();
    }

    @Test
    public void hostDescriptionGivesVersionAndIds() {
        assertEquals(40150000, HostBridge.getVersionCode2());
        assertEquals("40150000", HostBridge.getHostVersionName());
        assertEquals("1", HostBridge.getApkIid());
        assertEquals("1", HostBridge.getHostCode2());
        System.setProperty("host.versionCode", "30250000");
        assertTrue(HostVersions.isVersionAtLeast30());
        System.setProperty("host.versionCode", "30249999");
        assertFalse(HostVersions.isVersionAtLeast30());
        assertTrue(HostVersions.isVersionAtLeast21());
    }

    @Test
    public void cloudValuesFallBackToDefaults() {
        assertEquals("title", CloudConfig.getString("cms_fix_noti_win", "title", "title"));
        assertEquals(1, CloudConfig.getInt("cms_fix_noti_win", "switch", 1));
        assertNull(PermissionsHostCaller.invokeHostString("cms_fix_noti_win", "btn", null));
        assertEquals(7, HostBridge.getIntFromHost("cms_fix_noti_win", "interval", 7));
    }

    @Test
    public void unansweredQueriesReadAsOffOrMissing() {
        assertFalse(HostBridge.isHostReady());
        assertFalse(HostBridge.isHostAlive());
        assertFalse(HostBridge.isHostBusy());
        assertFalse(HostBridge.isHostEnabled());
        assertFalse(HostBridge.isHostFlagSet());
        assertNull(HostBridge.getHostString());
        assertNull(HostBridge.getSecondaryHostString());
        // Commands with no answer run without effect on the caller.
        HostBridge.initHost(app());
        HostBridge.startHostService();
        HostBridge.reportHostError(app(), new RuntimeException("test"));
        HostBridge.setHostDebug(true);
        assertFalse(HostBridge.isHostEnabled());
    }
}
