/*
 * Decides which permission guide to show next and starts it. routeGuide first decides whether
 * AccessibilityGuideRoutingService should take the block; if not, it calls routeAutoGuide.
 * routeAutoGuide walks a fixed priority chain of checks and starts the first guide that applies,
 * usually by setting a GuideHelper state, scheduling a screen with GuideDelayScheduler and
 * starting PermissionChecker. When no check applies, it notifies GuideManager and finishes the
 * broadcaster's guide.
 */
package com.cms.plugin.permissions.funcscenes.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cms.accessibilitysupersdk.util.DeviceStateUtils;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.SamsungPermissionGuiderActivity;
import com.cms.plugin.permissions.SysToastTypePmsGuideActivity;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.AccessibilityGuideRoutingService;
import com.cms.plugin.permissions.guide.GuideAccessibilityChecker;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.GuideManager;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.FeatureChecker;
import com.common.rom.GioneeHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.SamsungDeviceUtils;

public final class PermissionGuideRouter {
    /**
     * Shared across calls. routeGuide sets it to 0, every guide branch in routeAutoGuide adds one,
     * and the final no-guide branch resets it. It caps the autostart and protect-app guides.
     */
    private static int guideCount = 0;

    /**
     * 计算待引导权限
     * @return 计算获得需要打开的权限数量
     */
    public static int countPendingGuides() {
        // Counts one for a disabled notification listener, plus one for each ROM check that passes
        // while its stored flag is unset. Example: listener off on a ROM matching only the last
        // check, with flag 19 unmarked, gives 2.
        int mCount = 0;
        if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
            mCount = 1;
        }

        if (MiuiHelper.isMiuiV7OrLater()) {
            if (!SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false)) {
                mCount++;
            }
        }

        if (EmuiHelper.isEmuiPrefixed() && !EmuiHelper.isEmui4Or5() && !PermissionFlags.getMarked(20, false)) {
            mCount++;
        }
        
        if (ColorOsPermissions.isColorOs3() && !PermissionFlags.getMarked(19, false)) {
            mCount++;
        }

        return mCount;
	}
    
    /**
     * 路由引导
     * @param currentBlock 当前引导块
     */
	public static void routeGuide(int currentBlock, boolean isEnter) {
		guideCount = 0; // 重置引导计数
		boolean hasPendingGuides = false;

		// hasPendingGuides becomes true only if AccessibilityCompat needs no guide and the local
		// switch is enabled. For ROMs that pass the checks below, it is then replaced by the
		// pending-count test.
		if (!AccessibilityCompat.isGuideRequired()) {
			Context context = PermissionsApplication.getAppContext();
			if (GuideAccessibilityChecker.isLocalEnable(context)) {
				hasPendingGuides = true;
				if (!MiuiHelper.isMiuiV7OrLater() 
						|| SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false)) {
					if (!VivoRomUtils.isVivoOs20To3()
							&& !SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())
							&& !SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())
							&& !GuideHelper.needsOppoAuxiliaryGuide()) {
						int badgePermissionChanged = 0;
						boolean isAppLockServiceEnabled = DeviceStateUtils.isAppLockServiceEnabled(context);
						int pendingGuides = countPendingGuides(); //待授权数量
						// With the app-lock service enabled, one pending item is enough; without
						// it, at least two are needed. Example: service off and
						// countPendingGuides() returning 1 gives false.
						if (isAppLockServiceEnabled && pendingGuides > 0 
								|| (!isAppLockServiceEnabled && pendingGuides > 1)) {
							badgePermissionChanged = 1;
						}
						hasPendingGuides = badgePermissionChanged != 0;
					}
				}
			}
		}

		// Block 37 never goes to the routing service, even with pending guides; it always falls
		// through to routeAutoGuide.
		if (hasPendingGuides && currentBlock != 37) { 
			AccessibilityGuideRoutingService.doAction(PermissionsApplication.getAppContext(), currentBlock);
			// When the routing service takes over, the checker is stopped, guide state is cleared
			// and routeAutoGuide is not called.
			PermissionChecker.getInstance().stopChecker();
			GuideHelper.clearGuideState();
		} else {
			GuideHelper.resetMultPmsPageEntered();
			routeAutoGuide(isEnter);
		}
	}
    
    /**
     * 自动生成引导路由
     */
    public static void routeAutoGuide(boolean paramBoolean) {
        // The guide start is broadcast before any check runs; only the final no-guide branch calls
        // finishGuide.
        PermissionGuideBroadcaster.getInstance().startGuide();
        // The guide with state 112 and screen 400 runs when either the caller entered and
        // self-test is unavailable, or the notification guide is missing on API 18 and later.
        // Otherwise the chain below is tried in order.
        boolean needGuide = paramBoolean && !NotificationSettings.getInstance().isSelfTestAvailable();
        boolean hasSystemUsageAccess = GuideHelper.isNotificationGuideMissing() && Build.VERSION.SDK_INT >= 18;
        if (!needGuide && !hasSystemUsageAccess) {
            // The branches are exclusive: the first check that is true starts its guide and the
            // rest are skipped, so their order sets the priority.
            if (GuideHelper.needsHighPowerCheck()) {
                guideCount++;
                GuideHelper.setGuideState(409, paramBoolean);
                GuideDelayScheduler.showGuide(402, paramBoolean);
                PermissionChecker.getInstance().startChecker();
                PermissionReport.report((byte)5, (byte)9, PermissionReport.getAuthCode(), (byte)1);
            } else if (GuideHelper.needsAccessibilityGuide()) {
                guideCount++;
                SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
                showAutoSetupGuide(paramBoolean);
            } else if (VivoRomUtils.isVivoOsAtMost3() ? VivoRomUtils.isVivoOs10Or11()
            	? !PermissionFlags.getMarked(22, false)
            	: VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())
            			? !FeatureTracker.getInstance().isFeatureEnabled(4)
            	: !RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP) : false) {
                // This branch is reached only on ROMs at most version 3. The 1.0/1.1 check then
                // tests flag 22, the 4.x security-app check tests feature 4, and otherwise the
                // auto-setup permission check decides; the branch runs when that test is false.
                guideCount++;
                SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
                // The 4.x variant schedules screen 403. Other versions launch
                // SysToastTypePmsGuideActivity in a new, cleared task without animation.
                if (VivoRomUtils.isIqooSecureVersion4x(PermissionsApplication.getAppContext())) {
                    GuideHelper.setGuideState(512, paramBoolean);
                    SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
                    GuideDelayScheduler.showGuide(403, paramBoolean);
                } else {
                    GuideHelper.setGuideState(508, paramBoolean);
                    Intent intent = new Intent(PermissionsApplication.getAppContext(), SysToastTypePmsGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    ActivityUtils.startActivitySafely(PermissionsApplication.getAppContext(), intent);
                }
                PermissionChecker.getInstance().startChecker();
                PermissionReport.reportAuthShown();
            } else if (UsageStatsUtil.needsUsageAccess() && VivoRomUtils.isVivoOs25To3Variant()) {
                guideCount++;
                PermissionReport.reportSettingClosed();
                // This branch ignores the caller's flag and passes false to both setGuideState and
                // showGuide.
                GuideHelper.setGuideState(10, false);
                GuideDelayScheduler.showGuide(20, false);
                PermissionChecker.getInstance().startChecker();
            } else if (GuideHelper.needsHighPowerGuide()) {
                guideCount++;
                // The caller's flag is ignored here too: the state is set with false and the
                // screen is shown with true.
                GuideHelper.setGuideState(606, false);
                GuideDelayScheduler.showGuide(404, true);
                PermissionChecker.getInstance().startChecker();
            } else if (GuideHelper.needsMultPmsGuide()) {
                // The multi-permission check and the reminder check both lead to the same
                // multi-page guide.
                guideCount++;
                showMultiPageGuide(paramBoolean);
            } else if (GuideHelper.needsRerminGuide()) {
                guideCount++;
                showMultiPageGuide(paramBoolean);
            } else if (GuideHelper.needsAutostartGuide() && guideCount < 2) {
                // Once guideCount reaches 2, the autostart and protect-app guides are passed over.
                // Example: after two guide starts since routeGuide reset the count, both are
                // skipped and the chain moves on.
                guideCount++;
                GuideHelper.setGuideState(804, paramBoolean);
                GuideDelayScheduler.showGuide(408, paramBoolean);
                PermissionChecker.getInstance().startChecker();
            } else if (GuideHelper.needsProtectAppGuide() && guideCount < 2) {
                guideCount++;
                SettingsManager.getInstance().putBoolean("manual_opened_protect_app", false);
                GuideHelper.setGuideState(306, paramBoolean);
                GuideDelayScheduler.showGuide(401, paramBoolean);
                PermissionChecker.getInstance().startChecker();
                PermissionReport.report((byte)5, (byte)4, PermissionReport.getAuthCode(), (byte)1);
            } else if (GuideHelper.needsNotifyGuide()) {
                guideCount++;
                showAutoSetupGuide(paramBoolean);
            } else {
                boolean needsSamsungGuide;
                // This guide applies only when the brand check passes, the API is 21 or later, the
                // device is not the N9100 model and multi-window is supported. Flag 34 then forces
                // it; otherwise it shows only while auto setup hasn't been entered and the
                // auto-setup permission check fails.
                if (SamsungDeviceUtils.isSamsungBrand() && Build.VERSION.SDK_INT >= 21
                        && !SamsungDeviceUtils.isModelN9100()
                        && FeatureChecker.isMultiWindowSupported(PermissionsApplication.getAppContext())) {
                    boolean forceGuide = PermissionFlags.getMarked(34, false);
                    needsSamsungGuide = (!SettingsManager.getInstance().isAutoSetupEntered()
                            && !RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP)) || forceGuide;
                } else {
                    needsSamsungGuide = false;
                }
                if (needsSamsungGuide) {
                    guideCount++;
                    SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
                    GuideHelper.setGuideState(508, false);
                    Intent intent = new Intent(PermissionsApplication.getAppContext(), SamsungPermissionGuiderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    ActivityUtils.startActivitySafely(PermissionsApplication.getAppContext(), intent);
                    PermissionChecker.getInstance().startChecker();
                    PermissionReport.reportAuthShown();
                } else if (GioneeHelper.isAmigo5() && !com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
                    // Reached when the ROM check on this else-if passes and accessibility isn't
                    // allowed. It shows screen 409 with false.
                    guideCount++;
                    GuideHelper.setGuideState(217, paramBoolean);
                    GuideDelayScheduler.showGuide(409, false);
                    PermissionChecker.getInstance().startChecker();
                } else {
                    // Nothing is left to guide: the count resets, GuideManager gets its auxiliary
                    // tip, and finishGuide closes the startGuide broadcast above.
                    guideCount = 0;
                    GuideManager.getInstance().onAuxiliaryTip();
                    PermissionGuideBroadcaster.getInstance().finishGuide();
                }
            }
        } else {
            guideCount++;
            GuideHelper.setGuideState(112, paramBoolean);
            PermissionReport.report((byte)5, 
                    (byte)1, PermissionReport.getAuthCode(), (byte)1);
            GuideDelayScheduler.showGuide(400, paramBoolean);
            PermissionChecker.getInstance().startChecker();
        }
    }
    
    /**
     * 多界面引导
     */
    private static void showMultiPageGuide(boolean paramBoolean) {
        // Marks the multi-permission page as entered, then schedules screen 405, which is always
        // shown with false.
        SettingsManager.getInstance()
        	.putBoolean("permission_entered_mult_pms_page_emui", true);
        GuideHelper.setGuideState(707, paramBoolean);
        GuideDelayScheduler.showGuide(405, false);
        PermissionChecker.getInstance().startChecker();
        PermissionReport.report((byte)5, (byte)8, PermissionReport.getAuthCode(), (byte)1);
    }
    /**
     * 显示自动设置引导
     */
    private static void showAutoSetupGuide(boolean paramBoolean) {
        // Shared by the accessibility branch and the notify branch. It clears the manual
        // auto-setup flag, sets state 508 and schedules screen 403 with the caller's flag.
        SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
        GuideHelper.setGuideState(508, paramBoolean);
        GuideDelayScheduler.showGuide(403, paramBoolean);
        PermissionChecker.getInstance().startChecker();
        PermissionReport.reportAuthShown();
    }
}
