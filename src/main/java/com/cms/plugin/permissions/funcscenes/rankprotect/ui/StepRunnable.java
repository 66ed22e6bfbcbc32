/*
 * Runs the action for one clicked view of the page: the caller stores that view's id with setStep,
 * and run switches on it. Five branches reset the report source, record an entry id, start a
 * permission guide through ProtectGuideDispatcher and report an event. The bottom message and the
 * done icon instead leave the page. Shared state lives on the host activity, such as
 * recheckPending and entryFrom, which the branches write or read.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.common.rom.EmuiHelper;

import java.util.ArrayList;

final class StepRunnable implements Runnable {
    /**
     * A view id; an id that matches no case makes run do nothing.
     */
    private int step;
    private RankProtectActivity activity;

    private StepRunnable(RankProtectActivity host) {
        this.activity = host;
    }

    /**
     * Must be called before run; a new id can be set before each later run.
     */
    final void setStep(int i) {
        this.step = i;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case R.id.rank_protect_action_button:
                ReportSettings.getInstance().setReportFromDefault();
                NotificationSettings.getInstance().setLastestOpenEntry(130);
                // With accessibility guidance available, the host requests its missing
                // permissions. Otherwise the single-permission flag is cleared on EMUI 5, and the
                // dispatcher guides through the list from collectMissingPermissions(true).
                if (ProtectGuideDispatcher.canGuideWithAccessibility(this.activity.getBaseContext())) {
                    this.activity.requestMissingPermissions();
                } else {
                    if (EmuiHelper.isEmui5()) {
                        SettingsManager.getInstance().putBoolean("is_single_permission_guide_emui", false);
                    }
                    ProtectGuideDispatcher.guideWithoutAccessibility(this.activity.getBaseContext(), this.activity.collectMissingPermissions(true));
                }
                // On both paths the reports follow the guide start, and the card state is reset
                // last.
                this.activity.reportAction((byte)2);
                this.activity.reportEvent((byte)5, (byte)2);
                SettingsManager.getInstance().resetCardState();
                return;
            case R.id.rank_protect_statue_title:
                ReportSettings.getInstance().setReportFromDefault();
                // recheckPending stays true unless the EMUI 5 autostart branch below clears it.
                this.activity.recheckPending = true;
                NotificationSettings.getInstance().setLastestOpenEntry(131);
                // Entries are added in a fixed order. Example: on EMUI 5 with both guides needed,
                // autostart enabled and a vivo OS check that fails, the list is
                // [EMUI5X_MULT_PERMISSION, EMUI_MULT_PERMISSION] and recheckPending ends false. An
                // empty list is still passed to the dispatcher.
                ArrayList arrayList = new ArrayList();
                if (GuideHelper.needsRerminGuide()) {
                    arrayList.add(Constant.Permission.EMUI5X_MULT_PERMISSION);
                }
                if (GuideHelper.needsAutostartGuideSetup()) {
                    if (EmuiHelper.isEmui5()) {
                        SettingsManager.getInstance().putBoolean("is_single_permission_guide_emui", true);
                        this.activity.recheckPending = false;
                    }
                    arrayList.add(Constant.Permission.EMUI_MULT_PERMISSION);
                }
                if (!RankProtectUtils.isAutoStartEnabled()) {
                    arrayList.add(Constant.Permission.AUTO_SETUP);
                }
                // Vivo OS 3 and below also get the high-power entry.
                if (VivoRomUtils.isVivoOsAtMost3()) {
                    arrayList.add(Constant.Permission.VIVO_HIGH_POWER);
                }
                ProtectGuideDispatcher.guideWithoutAccessibility(this.activity.getBaseContext(), arrayList);
                this.activity.reportEvent((byte)1, (byte)2);
                return;
            // The three single-permission rows share one shape: on EMUI 5 the single-guide flag is
            // set, then one permission is guided and the row's event code, 2, 3 or 7, is reported.
            case R.id.rank_protect_statue_title2:
                ReportSettings.getInstance().setReportFromDefault();
                NotificationSettings.getInstance().setLastestOpenEntry(131);
                if (EmuiHelper.isEmui5()) {
                    SettingsManager.getInstance().putBoolean("is_single_permission_guide_emui", true);
                }
                ProtectGuideDispatcher.guidePermission(this.activity.getBaseContext(), Constant.Permission.NOTIFICATION_READ);
                this.activity.reportEvent((byte)2, (byte)2);
                return;
            case R.id.rank_protect_statue_title3:
                ReportSettings.getInstance().setReportFromDefault();
                NotificationSettings.getInstance().setLastestOpenEntry(131);
                if (EmuiHelper.isEmui5()) {
                    SettingsManager.getInstance().putBoolean("is_single_permission_guide_emui", true);
                }
                ProtectGuideDispatcher.guidePermission(this.activity.getBaseContext(), Constant.Permission.USAGE_STATS);
                this.activity.reportEvent((byte)3, (byte)2);
                return;
            case R.id.rank_protect_statue_title4:
                ReportSettings.getInstance().setReportFromDefault();
                NotificationSettings.getInstance().setLastestOpenEntry(131);
                if (EmuiHelper.isEmui5()) {
                    SettingsManager.getInstance().putBoolean("is_single_permission_guide_emui", true);
                }
                ProtectGuideDispatcher.guidePermission(this.activity.getBaseContext(), Constant.Permission.SYSTEM_ALERT_WINDOW);
                this.activity.reportEvent((byte)7, (byte)2);
                return;
            case R.id.rank_protect_bottom_message:
                // entryFrom 0 navigates back. Any other source just finishes the activity.
                if (this.activity.entryFrom == 0) {
                    this.activity.exitPage();
                    return;
                } else {
                    this.activity.finish();
                    return;
                }
            // The action report goes out before exitPage.
            case R.id.scan_done_icon:
                this.activity.reportAction((byte)4);
                this.activity.exitPage();
                return;
            default:
                return;
        }
    }

    /**
     * The only non-private constructor; the byte argument is ignored, and the call goes to the
     * private constructor.
     */
    StepRunnable(RankProtectActivity host, byte unused) {
        this(host);
    }
}
