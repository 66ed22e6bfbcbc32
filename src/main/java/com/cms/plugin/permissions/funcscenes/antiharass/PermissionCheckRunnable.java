/*
 * Runs after a permission step and either reports success or runs a fallback and shows a toast
 * naming the missing permissions, depending on two FeatureTracker version checks.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.widget.Toast;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.util.ToastUtil;
import com.cms.plugin.permissions.report.PermissionReport;

final class PermissionCheckRunnable implements Runnable {

    private int firstGuideCode;
    private int secondGuideCode;
    private Runnable fallbackAction;

    PermissionCheckRunnable(
            int firstGuideCode,
            int secondGuideCode,
            Runnable fallbackAction
    ) {
        this.firstGuideCode = firstGuideCode;
        this.secondGuideCode = secondGuideCode;
        this.fallbackAction = fallbackAction;
    }

    @Override
    public final void run() {
        // Both checks must hold for success. Then toast d9 shows and a phase-2 report is sent for
        // each nonzero guide code; for example, codes 0 and 5 send only the code-12 report.
        if (FeatureTracker.getInstance().isVersionAtLeast(10)
                && FeatureTracker.getInstance().isVersionAtLeast(21)) {
            ToastUtil.showToast(PermissionsApplication.getAppContext().getString(R.string.d9));
            if (firstGuideCode != 0) {
                PermissionReport.report((byte) 0, (byte) 11, 1201, (byte) 2);
            }
            if (secondGuideCode != 0) {
                PermissionReport.report((byte) 0, (byte) 12, 1201, (byte) 2);
            }
        } else {
            fallbackAction.run();
            // The 1 is Toast.LENGTH_LONG. The message is built by AntiHarassDialogs only after the
            // fallback has already run.
            Toast.makeText(PermissionsApplication.getAppContext(),
                    AntiHarassDialogs.buildMissingPermissionMessage(), 1).show();
        }
    }
}
