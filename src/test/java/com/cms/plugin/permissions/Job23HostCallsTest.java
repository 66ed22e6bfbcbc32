package com.cms.plugin.permissions;

import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.util.HostVersions;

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
    public void hostVersionGatesFeatures() {
        System.setProperty("host.versionCode", "30250000");
        assertTrue(HostVersions.isVersionAtLeast30());
        System.setProperty("host.versionCode", "30249999");
        assertFalse(HostVersions.isVersionAtLeast30());
        assertTrue(HostVersions.isVersionAtLeast21());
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
    }
}
