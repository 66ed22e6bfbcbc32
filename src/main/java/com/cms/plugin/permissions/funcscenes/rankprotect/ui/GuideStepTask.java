package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.funcscenes.rankprotect.report.FirstPageAction;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.common.rom.EmuiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * run() acts on the id last passed to setStep. Before any setStep, stepId is 0, which no R.id
 * value equals, so run() does nothing.
 */
@SuppressWarnings("all")
final class GuideStepTask implements Runnable {
    private RankProtectPage guide;
    private int stepId;

    GuideStepTask(RankProtectPage guide) {
        this.guide = guide;
    }

    final void setStep(int stepId) {
        this.stepId = stepId;
    }

    @Override
    public final void run() {
        switch (stepId) {
            // If the guide is already done, this only re-checks status. Otherwise, on EMUI the
            // single-permission flag is staged as false, because this path passes the whole list
            // from permissions(true).
            case R.id.rank_protect_action_button: {
                FirstPageAction.launch((byte) 2);
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(130);

                if (ProtectGuideDispatcher.canGuideWithAccessibility(guide.activity)) {
                    guide.handleFirstPermission();
                } else {
                    if (EmuiHelper.isEmui5()) {
                        SettingsManager.getInstance();
                        SettingsManager.putBoolean("is_single_permission_guide_emui", false);
                    }
                    ProtectGuideDispatcher.guideWithoutAccessibility(guide.activity,
                            guide.collectMissingPermissions(true));
                }
                // The close flag, toast offset and hideStep run on both branches.
                guide.reportStep((byte) 2);
                guide.reportClick((byte) 5);
                guide.reloadPage();
                // The flag staged above is written only by this apply; it also runs when nothing
                // was staged.
                SettingsManager.getInstance();
                SettingsManager.resetCardState();
                break;
            }
            // The list holds only what is still missing, in the order added here. If nothing is
            // missing, startGuide gets an empty list.
            case R.id.rank_protect_statue_title:
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                guide.pendingDialog = true;
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(131);

                List<Constant.Permission> permissions = new ArrayList<>();

                if (GuideHelper.needsRerminGuide()) {
                    permissions.add(Constant.Permission.EMUI5X_MULT_PERMISSION);
                }
                if (GuideHelper.needsAutostartGuideSetup()) {
                    if (EmuiHelper.isEmui5()) {
                        SettingsManager.getInstance();
                        SettingsManager.putBoolean("is_single_permission_guide_emui", true);
                        // On EMUI this turns pendingDialog back off, overriding the true set at the
                        // start of this case.
                        guide.pendingDialog = false;
                    }
                    permissions.add(Constant.Permission.EMUI_MULT_PERMISSION);
                }
                if (!RankProtectUtils.isAutoStartEnabled()) {
                    permissions.add(Constant.Permission.AUTO_SETUP);
                }
                if (VivoRomUtils.isVivoOsAtMost3()) {
                    permissions.add(Constant.Permission.VIVO_HIGH_POWER);
                }
                ProtectGuideDispatcher.guideWithoutAccessibility(guide.activity, permissions);
                guide.reportClick((byte) 1);
                break;

            // The three single-permission cases differ only in the permission and the toast offset
            // (7, 3, 2). On EMUI each stages the single-permission flag as true.
            case R.id.rank_protect_statue_title4:
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(131);

                if (EmuiHelper.isEmui5()) {
                    SettingsManager.getInstance();
                    SettingsManager.putBoolean("is_single_permission_guide_emui", true);
                }
                ProtectGuideDispatcher.guidePermission(guide.activity, Constant.Permission.SYSTEM_ALERT_WINDOW);
                guide.reportClick((byte) 7);
                break;

            case R.id.rank_protect_statue_title3:
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(131);

                if (EmuiHelper.isEmui5()) {
                    SettingsManager.getInstance();
                    SettingsManager.putBoolean("is_single_permission_guide_emui", true);
                }
                ProtectGuideDispatcher.guidePermission(guide.activity, Constant.Permission.USAGE_STATS);
                guide.reportClick((byte) 3);
                break;

            case R.id.rank_protect_statue_title2:
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(131);

                if (EmuiHelper.isEmui5()) {
                    SettingsManager.getInstance();
                    SettingsManager.putBoolean("is_single_permission_guide_emui", true);
                }
                ProtectGuideDispatcher.guidePermission(guide.activity, Constant.Permission.NOTIFICATION_READ);
                guide.reportClick((byte) 2);
                break;


            // dn reports a cancel and closes without setting a close flag; dt logs 4 and sets
            // close flag 4 before closing.
            case R.id.rank_protect_bottom_message:
                RankProtectPage.resetState();
                guide.finishPage();
                break;

            case R.id.scan_done_icon:
                FirstPageAction.launch((byte) 4);
                guide.reportStep((byte) 4);
                guide.finishPage();
                break;
        }
    }
}
