/*
 * Chooses which delayed usage-access guide to schedule after a settings page is opened, then
 * optionally finishes the calling activity. Entries 6, 17 and 18 schedule guide 501. Other entries
 * schedule guide 500 when the action is the usage access settings action on a matching ROM, or
 * when the entry is 7.
 */
package com.cms.plugin.permissions.commands;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alterel.security_cn.cluster.spec.SimpleCommandInvoker;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.common.rom.MiuiHelper;

final class UsageAccessGuideInvoker extends SimpleCommandInvoker {
    UsageAccessGuideInvoker() {
    }

    public final void invokeEmptyReturn(Object... params) {
        // Any array that is not exactly four long is ignored entirely, including the finish step.
        if (params != null && params.length == 4) {
            Context context = (Context) params[0];
            int entry = ((Integer) params[1]).intValue();
            boolean isFinishActivity = ((Boolean) params[2]).booleanValue();
            String action = (String) params[3];
            boolean needFakeReport = false;
            switch (entry) {
                case 6:
                case 17:
                case 18:
                    GuideDelayScheduler.showGuide(501, false);
                    break;
                default:
                    if ("android.settings.USAGE_ACCESS_SETTINGS".equals(action)) {
                        // needFakeReport is true on MIUI with API 21 or higher, or off that case
                        // when isVivoOs25To26 holds. For example, MIUI on API 23 with the usage
                        // action gives true, while a non-MIUI, non-matching Vivo ROM gives false.
                        if (!MiuiHelper.isMiuiDetected() || Build.VERSION.SDK_INT < 21) {
                            if (VivoRomUtils.isVivoOs25To26()) {
                                needFakeReport = true;
                            } else {
                                needFakeReport = false;
                            }
                        } else {
                            needFakeReport = true;
                        }
                    }
                    // Entry 7 schedules guide 500 even when the action is something else.
                    if (needFakeReport || entry == 7) {
                        GuideDelayScheduler.showGuide(500, false);
                    }
                    break;
            }
            // Finishing happens only for an Activity context, so a plain application Context with
            // the flag set is left alone.
            if (isFinishActivity && (context instanceof Activity)) {
                ((Activity) context).finish();
            }
        }
    }
}
