/*
 * Runs the click action selected by setStep, where the step is a view id: the action button, one
 * of four status titles, the bottom message or the scan-done icon. Every guide branch marks the
 * report source as default and records entry 130 or 131 before calling ProtectGuideDispatcher,
 * then reports a click code to the page. On EMUI 5, is_single_permission_guide_emui is set true
 * for single-permission guides and false for the all-at-once guide. Any step that matches no id
 * makes run do nothing.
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
import com.cms.plugin.permissions.funcscenes.rankprotect.report.FirstPageAction;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.common.rom.EmuiHelper;

import java.util.ArrayList;

/**
 * 步骤执行器 - 点击分发逻辑
 * 用途：根据点击的视图 id 执行对应的权限引导逻辑
 */
final class StepRunnable2 implements Runnable {

    private RankProtectPage host;
    /**
     * Holds the view id to act on; setStep must be called before each post, and a value that
     * matches no case makes run a no-op.
     */
    private int step;

    private StepRunnable2(RankProtectPage page) {
        this.host = page;
    }

    // 供宿主类创建实例
    StepRunnable2(RankProtectPage page, byte unused) {
        this(page);
    }

    final void setStep(int step) {
        this.step = step;
    }

    @Override
    public final void run() {
        switch (step) {
            // Main action button: reports launch 2, then takes either the accessibility path for
            // the first permission or a bulk guide without accessibility.
            case R.id.rank_protect_action_button:
                FirstPageAction.launch((byte) 2);
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(130);

                // If canGuideWithAccessibility is true, the page handles the first permission
                // itself. Otherwise the EMUI 5 single-guide flag is cleared and all missing
                // permissions, collected with true, are guided at once.
                if (ProtectGuideDispatcher.canGuideWithAccessibility(host.activity)) {
                    host.handleFirstPermission();
                } else {
                    if (EmuiHelper.isEmui5()) {
                        SettingsManager.getInstance();
                        SettingsManager.putBoolean("is_single_permission_guide_emui", false);
                    }

                    ProtectGuideDispatcher.guideWithoutAccessibility(host.activity, host.collectMissingPermissions(true));
                }
                // Both branches then report step 2 and click 5, reload the page and reset the card
                // state.
                host.reportStep((byte) 2);
                host.reportClick((byte) 5);
                host.reloadPage();
                SettingsManager.getInstance();
                SettingsManager.resetCardState();
                break;

            // pendingDialog is set true up front; the EMUI 5 autostart-setup branch below clears
            // it again.
            case R.id.rank_protect_statue_title:
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                host.pendingDialog = true;
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(131);

                // Built from up to four checks in a fixed order and passed on even if empty. For
                // example, if only autostart is disabled, the list holds just AUTO_SETUP.
                ArrayList perms = new ArrayList<>();
                if (GuideHelper.needsRerminGuide()) {
                    perms.add(Constant.Permission.EMUI5X_MULT_PERMISSION);
                }
                // When autostart setup is needed on EMUI 5, the flow is treated as a
                // single-permission guide and the pending dialog is dropped.
                if (GuideHelper.needsAutostartGuideSetup()) {
                    if (EmuiHelper.isEmui5()) {
                        SettingsManager.getInstance();
                        SettingsManager.putBoolean("is_single_permission_guide_emui", true);
                        host.pendingDialog = false;
                    }
                    perms.add(Constant.Permission.EMUI_MULT_PERMISSION);
                }
                if (!RankProtectUtils.isAutoStartEnabled()) {
                    perms.add(Constant.Permission.AUTO_SETUP);
                }
                if (VivoRomUtils.isVivoOsAtMost3()) {
                    perms.add(Constant.Permission.VIVO_HIGH_POWER);
                }
                ProtectGuideDispatcher.guideWithoutAccessibility(host.activity, perms);
                host.reportClick((byte) 1);
                break;

            // Titles 2 to 4 follow one pattern: entry 131, the EMUI 5 single-guide flag set to
            // true, exactly one permission guided, and a distinct click code of 2, 3 or 7.
            case R.id.rank_protect_statue_title2:
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(131);
                if (EmuiHelper.isEmui5()) {
                    SettingsManager.getInstance();
                    SettingsManager.putBoolean("is_single_permission_guide_emui", true);
                }
                ProtectGuideDispatcher.guidePermission(host.activity, Constant.Permission.NOTIFICATION_READ);
                host.reportClick((byte) 2);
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
                ProtectGuideDispatcher.guidePermission(host.activity, Constant.Permission.USAGE_STATS);
                host.reportClick((byte) 3);
                break;

            case R.id.rank_protect_statue_title4:
                ReportSettings.getInstance();
                ReportSettings.setReportFromDefault();
                NotificationSettings.getInstance();
                NotificationSettings.setLastestOpenEntry(131);
                if (EmuiHelper.isEmui5()) {
                    SettingsManager.getInstance();
                    SettingsManager.putBoolean("is_single_permission_guide_emui", true);
                }
                ProtectGuideDispatcher.guidePermission(host.activity, Constant.Permission.SYSTEM_ALERT_WINDOW);
                host.reportClick((byte) 7);
                break;

            // The bottom message clears the page's static state through resetState before
            // finishing, with no guide or click report.
            case R.id.rank_protect_bottom_message:
                RankProtectPage.resetState();
                host.finishPage();
                break;

            // The scan-done icon reports launch 4 and step 4, then finishes the page without
            // calling resetState.
            case R.id.scan_done_icon:
                FirstPageAction.launch((byte) 4);
                host.reportStep((byte) 4);
                host.finishPage();
                break;
        }
    }
}
