/*
 * Opens RankProtectActivity with the int extra "RankProtectActivityFrom", which records which
 * entry point made the call, and reports whether every keep-alive item is met. The four public
 * launchers take a varargs array and act only when it holds exactly three elements. Each casts the
 * third element to Context and passes its own fixed source code, 0 to 3, to the shared private
 * launcher.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect;

import android.content.Context;
import android.content.Intent;

import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.funcscenes.rankprotect.ui.RankProtectActivity;

public final class RankProtectLauncher {

    private static void launchFromSource(Context context, int source) {
        Intent intent = new Intent(context, RankProtectActivity.class);
        intent.putExtra("RankProtectActivityFrom", source);
        ActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * 保活项已全部达成
     */
    static boolean isEnabled(Context context) {
        // countUnmetItems scores four items, so this is true only when all four pass.
        return RankProtectUtils.countUnmetItems(context) == 0;
    }

    public static void launchFromSource2(Object... params) {
        // Any other argument count is ignored without a trace; a third element that is not a
        // Context throws ClassCastException.
        if (params.length == 3) {
            Context context = (Context) params[2];
            launchFromSource(context, 2);
        }
    }

    public static void launchFromSource3(Object... params) {
        if (params.length == 3) {
            Context context = (Context) params[2];
            launchFromSource(context, 3);
        }
    }

    public static void launchFromSource0(Object... params) {
        if (params.length == 3) {
            Context context = (Context) params[2];
            launchFromSource(context, 0);
        }
    }

    public static void launchFromSource1(Object... params) {
        if (params.length == 3) {
            Context context = (Context) params[2];
            launchFromSource(context, 1);
        }
    }
}
