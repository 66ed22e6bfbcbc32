/*
 * Action-button handler for RecoveryDialog. It hands red packet recovery to the defend service,
 * dismisses the dialog, and reports the permission state with 2 (clicked).
 */
package com.cms.plugin.permissions.funcscenes.redpacket;

import android.view.View;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

final class RecoveryClickListener implements View.OnClickListener {
    private RecoveryDialog owner;

    RecoveryClickListener(RecoveryDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // On Vivo OS 3 or lower, this flag is reset so the high-power page counts as not yet
        // entered.
        if (VivoRomUtils.isVivoOsAtMost3()) {
            SettingsManager.getInstance().putBoolean("permission_entered_high_power_page", false);
        }
        //交给后台service继续引导
        DefendServiceGuideIntentService.guideActionInDefendService(owner.context, DefendServiceGuideIntentService.ACTION_GUIDE_RED_PACKET_RECOVERY);
        // owner.dialog is never null here, because this listener is attached only after showDialog
        // creates the dialog.
        owner.dialog.dismiss();

        RecoveryDialog.reportPermissionState((byte) 2);
    }
}
