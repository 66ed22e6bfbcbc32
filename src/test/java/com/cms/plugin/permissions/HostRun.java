package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.cms.plugin.permissions.commands.HostCommandTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part under Robolectric. PermissionsApplication starts from the
 * manifest, the host stand-in loads HostCommandTable and runs the command of -Dcommand with the
 * comma-separated -Dargs (numbers become Integer, true/false Boolean, "context" the application
 * context, "activity" a started Activity), then prints the result and what opened.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {
    @Test
    public void run() throws Exception {
        int command = Integer.parseInt(System.getProperty("command", "6037642"));
        List<Object> args = new ArrayList<>();
        for (String arg : System.getProperty("args", "").split(",")) {
            if (arg.isEmpty()) {
                continue;
            } else if (arg.matches("-?\\d+")) {
                args.add(Integer.valueOf(arg));
            } else if (arg.equals("true") || arg.equals("false")) {
                args.add(Boolean.valueOf(arg));
            } else if (arg.equals("context")) {
                args.add(PermissionsApplication.getAppContext());
            } else if (arg.equals("activity")) {
                args.add(Robolectric.buildActivity(Activity.class).setup().get());
            } else {
                args.add(arg);
            }
        }
        Object result = new HostCommandTable().invoke(command, args.toArray());
        ShadowLooper.idleMainLooper();
        System.out.println("command " + command + " " + args + " returned: " + result);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent started; (started = app.getNextStartedActivity()) != null; ) {
            System.out.println("activity started: " + started.getComponent());
        }
        for (Intent started; (started = app.getNextStartedService()) != null; ) {
            System.out.println("service started: " + started.getComponent() + " " + started.getAction());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("dialog shown: " + dialog.getClass().getName() + " showing=" + dialog.isShowing());
        }
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WINDOW_SERVICE));
        for (android.view.View view : windows.getViews()) {
            System.out.println("window view: " + view.getClass().getName());
        }
    }
}
