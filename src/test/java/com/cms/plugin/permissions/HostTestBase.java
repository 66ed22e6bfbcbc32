package com.cms.plugin.permissions;

import android.app.Application;
import android.content.Intent;

import com.cms.plugin.permissions.commands.HostCommandTable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/** Calls the plug-in as the host stand-in does: command number and arguments through HostCommandTable. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    protected final HostCommandTable table = new HostCommandTable();
    private Set<Thread> threadsBefore;

    @Before
    public void noteThreads() {
        threadsBefore = Thread.getAllStackTraces().keySet();
    }

    /** Lets the plug-in's delayed guide threads end here, so that none starts a screen in a later test. */
    @After
    public void awaitGuideThreads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!threadsBefore.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
    }

    protected Object host(int command, Object... args) throws Exception {
        Object result = table.invoke(command, args);
        ShadowLooper.idleMainLooper();
        return result;
    }

    /** The dispatcher (6037604) with its sub-code first. */
    protected Object dispatch(int code, Object... args) throws Exception {
        Object[] params = new Object[args.length + 1];
        params[0] = Integer.valueOf(code);
        System.arraycopy(args, 0, params, 1, args.length);
        return host(6037604, params);
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected ShadowApplication shadowApp() {
        return shadowOf(app());
    }

    /** The next activity the plug-in started, or null. */
    protected Intent nextActivity() {
        return shadowApp().getNextStartedActivity();
    }

    protected Intent nextService() {
        return shadowApp().getNextStartedService();
    }
}
