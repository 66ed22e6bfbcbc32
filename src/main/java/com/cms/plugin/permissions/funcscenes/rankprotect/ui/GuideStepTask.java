package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import com.cms.accessibilitysupersdk.rom.vivo.VivoChecker;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectChecks;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectPermissions;
import com.cms.plugin.permissions.funcscenes.rankprotect.report.RankProtectLogger;
import com.cms.plugin.permissions.guide.GuideStatus;
import com.common.rom.RomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * run() acts on the id last passed to setStep. Before any setStep, stepId is 0, which no R.id
 * value equals, so run() does nothing.
 */
@SuppressWarnings("all")
final class GuideStepTask implements Runnable {
    private RankGuideActivity guide;
    private int stepId;

    GuideStepTask(RankGuideActivity guide) {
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
            case R.id.ck: {
                RankProtectLogger.log((byte) 2);
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(130);

                if (RankProtectPermissions.isGuideDone(guide.activity)) {
                    guide.checkStatus();
                } else {
                    if (RomUtils.isEmui()) {
                        SettingsManager.getInstance();
                        SettingsManager.putBoolean("is_single_permission_guide_emui", false);
                    }
                    RankProtectPermissions.startGuide(guide.activity,
                            guide.permissions(true));
                }
                // The close flag, toast offset and hideStep run on both branches.
                guide.setCloseGuideFlag((byte) 2);
                guide.updateToastOffset((byte) 5);
                guide.hideStep();
                // The flag staged above is written only by this apply; it also runs when nothing
                // was staged.
                SettingsManager.getInstance();
                SettingsManager.resetCardState();
                break;
            }
            // The list holds only what is still missing, in the order added here. If nothing is
            // missing, startGuide gets an empty list.
            case R.id.cr:
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                guide.guideVisible = true;
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(131);

                List<Constant.Permission> permissions = new ArrayList<>();

                if (GuideStatus.needsMultPermission()) {
                    permissions.add(Constant.Permission.EMUI5X_MULT_PERMISSION);
                }
                if (GuideStatus.needsEmuiPermission()) {
                    if (RomUtils.isEmui()) {
                        SettingsManager.getInstance();
                        SettingsManager.putBoolean("is_single_permission_guide_emui", true);
                        // On EMUI this turns guideVisible back off, overriding the true set at the
                        // start of this case.
                        guide.guideVisible = false;
                    }
                    permissions.add(Constant.Permission.EMUI_MULT_PERMISSION);
                }
                if (!RankProtectChecks.isAutoSetupDone()) {
                    permissions.add(Constant.Permission.AUTO_SETUP);
                }
                if (VivoChecker.needsHighPowerPermission()) {
                    permissions.add(Constant.Permission.VIVO_HIGH_POWER);
                }
                RankProtectPermissions.startGuide(guide.activity, permissions);
                guide.updateToastOffset((byte) 1);
                break;

            // The three single-permission cases differ only in the permission and the toast offset
            // (7, 3, 2). On EMUI each stages the single-permission flag as true.
            case R.id.di:
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(131);

                if (RomUtils.isEmui()) {
                    SettingsManager.getInstance();
                    SettingsManager.putBoolean("is_single_permission_guide_emui", true);
                }
                RankProtectPermissions.startSingleGuide(guide.activity, Constant.Permission.SYSTEM_ALERT_WINDOW);
                guide.updateToastOffset((byte) 7);
                break;

            case R.id.db:
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(131);

                if (RomUtils.isEmui()) {
                    SettingsManager.getInstance();
                    SettingsManager.putBoolean("is_single_permission_guide_emui", true);
                }
                RankProtectPermissions.startSingleGuide(guide.activity, Constant.Permission.USAGE_STATS);
                guide.updateToastOffset((byte) 3);
                break;

            case R.id.d5:
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(131);

                if (RomUtils.isEmui()) {
                    SettingsManager.getInstance();
                    SettingsManager.putBoolean("is_single_permission_guide_emui", true);
                }
                RankProtectPermissions.startSingleGuide(guide.activity, Constant.Permission.NOTIFICATION_READ);
                guide.updateToastOffset((byte) 2);
                break;


            // dn reports a cancel and closes without setting a close flag; dt logs 4 and sets
            // close flag 4 before closing.
            case R.id.dn:
                RankGuideActivity.reportCancel();
                guide.finishGuide();
                break;

            case R.id.dt:
                RankProtectLogger.log((byte) 4);
                guide.setCloseGuideFlag((byte) 4);
                guide.finishGuide();
                break;
        }
    }
}
