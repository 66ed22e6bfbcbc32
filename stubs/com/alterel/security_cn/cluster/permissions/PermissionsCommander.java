// Stand-in for the host's side of the plug-in's calls into it (the real host is not to be had).
package com.alterel.security_cn.cluster.permissions;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import com.alterel.security_cn.cluster.base.HostInfo;

/**
 * Answers plainly: the host's description for 1048577 (its version from the system property
 * host.versionCode), the plug-in's settings and values that the host keeps for it (stored in the
 * application's preferences by type code and name; a missing one reads as the default handed in), null else.
 */
public final class PermissionsCommander {
    public static Object invokeHost(int command, Object... args) throws NoSuchMethodException {
        switch (command) {
            case 1048577:
                return new HostInfo(Integer.getInteger("host.versionCode", 40150000), 1, 1);
            case 1048581:
                return args.length > 3 ? args[3] : null;
            case 6033529:
            case 6033532:
                put(command == 6033529 ? "value" : "setting", args[0] + "/" + args[1], args[2]);
                return null;
            case 6033530:
            case 6033533:
                Object stored = store(command == 6033530 ? "value" : "setting").getAll().get(args[0] + "/" + args[1]);
                return stored != null ? stored : args[2];
            case 6033531:
                for (String key : store("value").getAll().keySet()) {
                    if (key.endsWith("/" + args[0])) {
                        return true;
                    }
                }
                return false;
            default:
                return null;
        }
    }

    private static SharedPreferences store(String kind) {
        return ActivityThread.currentApplication().getSharedPreferences("host_" + kind, 0);
    }

    private static void put(String kind, String name, Object value) {
        SharedPreferences.Editor editor = store(kind).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else if (value != null) {
            editor.putString(name, value.toString());
        }
        editor.apply();
    }
}
