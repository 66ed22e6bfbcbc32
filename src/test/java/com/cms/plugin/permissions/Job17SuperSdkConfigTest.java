package com.cms.plugin.permissions;

import android.content.Context;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;

/** Job 17: 6037614 super-SDK state; 6037632/6037634 the config and switch file names. */
public class Job17SuperSdkConfigTest extends HostTestBase {

    /** Writes a downloaded cloud file under the name the host was given (null deletes it). */
    private void cloudFile(Object name, String content) throws Exception {
        File dir = new File(app().getDir("files", Context.MODE_PRIVATE), "cloud_config");
        dir.mkdirs();
        File file = new File(dir, (String) name);
        if (content == null) {
            file.delete();
            return;
        }
        try (FileWriter out = new FileWriter(file)) {
            out.write(content);
        }
    }

    @After
    public void noConfig() throws Exception {
        Job14AccessibilityQueryTest.superSdkConfig(false);
    }

    @Test
    public void filesNamedToHostAreTheOnesTheSdkReads() throws Exception {
        // The config written under the name 6037632 gives makes the SDK supported.
        Job14AccessibilityQueryTest.superSdkConfig(false);
        assertEquals(Boolean.FALSE, host(6037614));
        Job14AccessibilityQueryTest.writeSuperSdkConfig(true);
        File written = new File(new File(app().getDir("files", Context.MODE_PRIVATE), "cloud_config"),
                (String) host(6037632));
        assertEquals(true, written.exists());
        Job14AccessibilityQueryTest.superSdkConfig(true);
        assertEquals(Boolean.TRUE, host(6037614));
        // The switch written under the name 6037634 gives turns it off.
        cloudFile(host(6037634), "{\"accessibility_super_sdk_switch\":0}");
        assertEquals(Boolean.FALSE, host(6037614));
        cloudFile(host(6037634), "{\"accessibility_super_sdk_switch\":1}");
        assertEquals(Boolean.TRUE, host(6037614));
    }

    @Test
    public void unreadableSwitchLeavesSdkOn() throws Exception {
        Job14AccessibilityQueryTest.superSdkConfig(true);
        cloudFile(host(6037634), "not json");
        assertEquals(Boolean.TRUE, host(6037614));
        cloudFile(host(6037634), "{\"other\":0}");
        assertEquals(Boolean.TRUE, host(6037614));
        cloudFile(host(6037634), null);
    }
}
