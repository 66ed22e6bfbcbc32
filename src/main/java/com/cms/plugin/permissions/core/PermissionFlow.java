/*
 * Drives a permission-setup flow across several Android ROM families. startPermissionFlowWithGuide
 * uses the locale, the accessibility-guide settings and countMissingPermissions to choose between
 * the accessibility guide and an app-lock guide sent through DefendServiceGuideIntentService.
 * guideNextStep is meant to be called again after each step: it picks the first still-missing
 * permission in a fixed priority order, sets a guide state, schedules the on-screen guide and
 * starts PermissionChecker, and once nothing is left it resets its counters and broadcasts
 * completion. buildPermissionItems and buildAlternatePermissionItems fill a SessionState with
 * ROM-specific PermissionItem groups, while getGuideType and shouldShowBanner sort the remaining
 * work into codes 0, 1 or 2. The static fields shownCount and hasShownBanner carry state between
 * guideNextStep calls within one process.
 */
package com.cms.plugin.permissions.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.cms.accessibilitysdk.activities.OpenPermissionFacadeActivity;
import com.cms.accessibilitysupersdk.core.PermissionItem;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.accessibilitysupersdk.util.DeviceStateUtils;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.launcher.PermissionGuideLauncher;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.cms.plugin.permissions.report.PermissionReport;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.FlymeHelper;
import com.common.rom.GioneeHelper;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;
import com.common.utils.SamsungDeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static members, so every caller in the process shares the two fields below.
 */
public final class PermissionFlow {

	/**
	 * Number of guide steps guideNextStep has shown in the current round. Several later branches
	 * run only while it is at most 1 or 2, which caps how many optional guides follow the required
	 * ones. It returns to 0 when the guide launcher opens or the round finishes.
	 */
	private static int shownCount = 0;
	/**
	 * Set when the Vivo banner step (state 603) runs, so that step happens at most once per round;
	 * only the final finishing branch of guideNextStep clears it.
	 */
	private static boolean hasShownBanner = false;

	/**
	 * Equivalent to startPermissionFlowWithGuide with showGuide set to true.
	 */
	public static void startPermissionFlow(PermissionCallback callback) {
		startPermissionFlowWithGuide(callback, true);
	}

	public static void startPermissionFlowWithGuide(PermissionCallback callback, boolean showGuide) {
		// On Vivo OS 3 or earlier, a guided start clears the stored "entered high power page"
		// flag, so that page counts as not yet visited.
		if(showGuide && VivoRomUtils.isVivoOsAtMost3()) {
			SettingsManager.getInstance().putBoolean("permission_entered_high_power_page", false);
		}
		Context context = PermissionsApplication.getAppContext();
		Locale systemLocale = Locale.getDefault();
		// Locale.getDefault is backed up by the resource configuration locale; if both are null,
		// isZhCN below is false.
		if (systemLocale == null) {
			systemLocale = context.getResources().getConfiguration().locale;
		}
		// Both country and language must match SIMPLIFIED_CHINESE. For example, zh-TW fails on the
		// country and en-CN fails on the language, so both take the app-lock path.
		boolean isZhCN = systemLocale != null && TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getCountry(), systemLocale.getCountry())
				&& TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), systemLocale.getLanguage());
		// Only zh-CN users get the accessibility guide, unless a supported ROM has at most one missing permission left
		boolean useAccessibilityGuide = false;
		// Besides the zh-CN locale, the accessibility guide must not be flagged as required by
		// AccessibilityCompat and must be locally enabled.
		if (isZhCN && !AccessibilityCompat.isGuideRequired() && AccessibilityGuideManager.isLocalEnabled(PermissionsApplication.getAppContext())) {
			useAccessibilityGuide = true;
			boolean supportedRom = MiuiHelper.isMiuiV7OrLater() || EmuiHelper.isEmui30Or31Plain() || ColorOsPermissions.isColorOs3();
			// countMissingPermissions is evaluated twice here. On a supported ROM the guide is
			// dropped when the count is 0, or when it is 1 and the app lock service is off. With
			// count 1 and the service on, or with count 2 or more, the guide is kept.
			if (supportedRom && countMissingPermissions() <= 1
					&& (countMissingPermissions() != 1 || !DeviceStateUtils.isAppLockServiceEnabled(PermissionsApplication.getAppContext()))) {
				useAccessibilityGuide = false;
			}
		}
		// Vivo OS 3 always goes to the app-lock path even when the guide was chosen. The callback
		// learns which path was taken before that path starts, not whether any permission was
		// granted.
		if (useAccessibilityGuide && !VivoRomUtils.isVivoOs3())
		{
			if (callback != null) {
				callback.onSuccess();
			}
			AccessibilityGuideManager.startGuide(PermissionsApplication.getAppContext(),
					5, "14", showGuide,
					new AccessibilityOpenListener());
		} else {
			if (callback != null) {
				callback.onFailure();
			}
			launchApplockGuide(showGuide);
		}
	}

	/**
	 * Returns a value from 0 to 3: one point for usage access, at most one from the first else-if
	 * chain and at most one from the second. Example: on MIUI V7+ with usage access missing, the
	 * auto-setup flag unset and isAutoStartAllowed returning true, the result is 3.
	 */
	static int countMissingPermissions() {
		int count = 0;
		if (UsageStatsUtil.needsUsageAccess()) {
			count++;
		}
		boolean hasAutoStart = false;
		// On MIUI V7 or later, hasAutoStart is true while the stored
		// "key_auto_setup_permission_flag" is false or absent. On other ROMs it stays false, and
		// the EMUI or ColorOS check may apply instead.
		if (MiuiHelper.isMiuiV7OrLater()) {
			hasAutoStart = !SettingsManager.getInstance().getBoolean("key_auto_setup_permission_flag", false);
		}
		if (hasAutoStart) {
			count++;
		} else if (EmuiHelper.isEmui30Or31Plain() && !PermissionFlags.getMarked(20, false)) {
			count++;
		} else if (ColorOsPermissions.isColorOs3()
				&& !com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
			count++;
		}
		// On MIUI V7+ this chain adds a point whenever isAutoStartAllowed returns true. On ColorOS
		// 3 it adds a point when the notification listener is disabled.
		if (MiuiHelper.isMiuiV7OrLater() && MiuiHelper.isAutoStartAllowed(PermissionsApplication.getAppContext())) {
			count++;
		} else if (ColorOsPermissions.isColorOs3() && !NotifyListenerUtil.isNotificationListenerEnabled()) {
			count++;
		}
		return count;
	}

	/**
	 * showGuide true picks the RECOVER variant of the app-lock action; both variants are handled
	 * by DefendServiceGuideIntentService in the defend service.
	 */
	static void launchApplockGuide(boolean showGuide) {
		if (showGuide) {
			DefendServiceGuideIntentService.guideActionInDefendService(PermissionsApplication.getAppContext(),
					DefendServiceGuideIntentService.ACTION_GUIDE_APPLOCK_RECOVER_WITHOUT_ACCESSIBILITY);
		} else {
			DefendServiceGuideIntentService.guideActionInDefendService(PermissionsApplication.getAppContext(),
					DefendServiceGuideIntentService.ACTION_GUIDE_APPLOCK_WITHOUT_ACCESSIBILITY);
		}
	}

	/**
	 * Each call takes only the first matching branch. The first four branches (usage access,
	 * accessibility, few packages, multi-PMS) are not limited by shownCount; later ones need
	 * shownCount at most 1 or 2. Example: after the usage-access and accessibility steps,
	 * shownCount is 2, so the protect-app, auto-setup and notification branches are skipped.
	 */
	public static void guideNextStep(boolean showGuide) {
		// startGuide runs on every call, but finishGuide is reached only in the final else branch.
		PermissionGuideBroadcaster.getInstance().startGuide();
		SettingsManager.getInstance().putBoolean("cmsPatternVerified", true);
		// Stays false unless, on Vivo OS 2+, the FeatureTracker is available and reports feature 4
		// as opened.
		boolean appPackage = false;
		if (UsageStatsUtil.needsUsageAccess()) {
			shownCount++;
			PermissionReport.reportSettingClosed();
			// Usual step pattern: set a guide state code, schedule the guide with its id, then
			// start PermissionChecker so the granted permission is detected.
			GuideHelper.setGuideState(10, showGuide);
			GuideDelayScheduler.showGuide(20, false);
			PermissionChecker.getInstance().startChecker();
		} else if (!com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
			shownCount++;
			startAccessibilityGuide(showGuide);
		} else if (hasFewInstalledPackages(PermissionsApplication.getAppContext())) {
			shownCount++;
			GuideHelper.setGuideState(900, showGuide);
			GuideDelayScheduler.showGuide(520, false);
			PermissionChecker.getInstance().startChecker();
		} else if (GuideHelper.needsMultPmsGuide()) {
			shownCount++;
			startEmuiGuide(showGuide);
		} else if (GuideHelper.needsProtectAppGuide() && shownCount <= 1) {
			// The manual-open flag is cleared before the protect-app guide starts.
			SettingsManager.getInstance().putBoolean("manual_opened_protect_app", false);
			shownCount++;
			GuideHelper.setGuideState(303, showGuide);
			GuideDelayScheduler.showGuide(150, false);
			PermissionChecker.getInstance().startChecker();
		} else if (GuideHelper.needsAccessibilityGuide() && shownCount <= 1) {
			shownCount++;
			SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
			startAutoSetupGuide(showGuide);
		} else if (GuideHelper.needsNotifyGuide() && shownCount <= 1) {
			shownCount++;
			SettingsManager.getInstance().putBoolean("manual_opened_auto_setup", false);
			startAutoSetupGuide(showGuide);
		} else if (!MiuiHelper.isMiuiV7OrLater() && !NotifyListenerUtil.isNotificationListenerEnabled() && shownCount <= 1) {
			shownCount++;
			PermissionReport.report((byte) 1, (byte) 1, PermissionReport.getSettingCode(),
					(byte) 1);
			GuideHelper.setGuideState(107, showGuide);
			GuideDelayScheduler.showGuide(8, false);
			PermissionChecker.getInstance().startChecker();
		} else if (!showGuide && EmuiHelper.isEmui5() && !com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())
				&& shownCount <= 2) {
			shownCount++;
			startAccessibilityGuide(showGuide);
		} else if (showGuide && GuideHelper.needsRerminGuide() && shownCount <= 2) {
			shownCount++;
			startEmuiGuide(showGuide);
		} else if (showGuide && GuideHelper.needsAutostartGuide() && shownCount <= 2) {
			shownCount++;
			GuideHelper.setGuideState(801, showGuide);
			// Unlike the other steps, this one passes showGuide through as the second showGuide
			// argument instead of false.
			GuideDelayScheduler.showGuide(23, showGuide);
			PermissionChecker.getInstance().startChecker();
		} else {
			if (VivoUtils.isVivoOs2Plus()) {
				if (FeatureTracker.getInstance().isAvailable()) {
					appPackage = FeatureTracker.getInstance().isOpened(4);
				}
			}
			// isAccessibilityEnabled only checks for Vivo OS 3 or earlier. Trace on that ROM with
			// showGuide true and shownCount 1: the first arrival here shows banner 603 and leaves
			// shownCount at 1. The next call opens the launcher and sets shownCount to 0. The call
			// after that finishes the round.
			if (!appPackage && showGuide && isAccessibilityEnabled() && shownCount > 0 && VivoRomUtils.isVivoOsAtMost3() && !hasShownBanner) {
				hasShownBanner = true;
				GuideHelper.setGuideState(603, true);
				GuideDelayScheduler.showGuide(21, false);
				PermissionChecker.getInstance().startChecker();
			} else
			if (!appPackage && showGuide && isAccessibilityEnabled() && shownCount > 0) {
				// hasShownBanner stays true here; only the finishing branch below clears it.
				shownCount = 0;
				GuideDelayScheduler.killGuideTask(PermissionsApplication.getAppContext());
				SettingsManager.getInstance().putBoolean("cmsPatternVerified", true);
				PermissionGuideLauncher.openGuide(PermissionsApplication.getAppContext());
				PermissionChecker.getInstance().startChecker();
			}
			else {
				// Finishing branch: both fields are reset, the scheduled guide is killed, and the
				// completion broadcast goes out before finishGuide.
				hasShownBanner = false;
				shownCount = 0;
				GuideDelayScheduler.killGuideTask(PermissionsApplication.getAppContext());
				SettingsManager.getInstance().putBoolean("cmsPatternVerified", true);
				sendHandOpenFinishBroadcast();
				PermissionGuideBroadcaster.getInstance().finishGuide();
			}
		}
	}

	/**
	 * Returns false when the ROM lacks app-list control, when the context or PackageManager is
	 * null, or when the list is null. Otherwise three packages give true and four give false.
	 */
	public static boolean hasFewInstalledPackages(Context context) {
		boolean supported = EmuiHelper.hasAppListPermissionControl();
		if (supported && context != null) {
			PackageManager pm = context.getPackageManager();
			if (pm != null) {
				// Flag 0 asks for basic PackageInfo only; all that matters here is the list size.
				List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
				if (installedPackages != null && installedPackages.size() <= 3) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checks only whether the ROM is Vivo OS 3 or earlier; it reads no accessibility setting.
	 */
	private static boolean isAccessibilityEnabled() {
		return VivoRomUtils.isVivoOsAtMost3();
	}

	static void sendHandOpenFinishBroadcast() {
		// The broadcast names no package or component and is matched by its action string alone.
		Intent intent = new Intent();
		intent.setAction("receiver.applock.hand.open.finish");
		PermissionsApplication.getAppContext().sendBroadcast(intent);
	}

	/**
	 * Schedules guide 1000 without setting a guide state or starting PermissionChecker.
	 */
	public static void showBasicGuide() {
		GuideDelayScheduler.showGuide(1000, false);
	}

	/**
	 * Used by two branches of guideNextStep: it reports the settings screen as shown, sets state
	 * 205 and schedules guide 9.
	 */
	public static void startAccessibilityGuide(boolean showGuide) {
		PermissionReport.reportSettingShown();
		GuideHelper.setGuideState(205, showGuide);
		GuideDelayScheduler.showGuide(9, false);
		PermissionChecker.getInstance().startChecker();
	}

	/**
	 * Records that the EMUI multi-PMS page was entered before setting state 703 and reporting code
	 * (1, 8).
	 */
	private static void startEmuiGuide(boolean showGuide) {
		SettingsManager.getInstance().putBoolean("permission_entered_mult_pms_page_emui", true);
		GuideHelper.setGuideState(703, showGuide);
		PermissionReport.report((byte) 1, (byte) 8, PermissionReport.getSettingCode(),
				(byte) 1);
		GuideDelayScheduler.showGuide(152, false);
		PermissionChecker.getInstance().startChecker();
	}

	/**
	 * Shared by the accessibility and notification branches of guideNextStep: reports code (1, 3),
	 * sets state 503 and schedules guide 151.
	 */
	private static void startAutoSetupGuide(boolean showGuide) {
		PermissionReport.report((byte) 1, (byte) 3, PermissionReport.getSettingCode(),
				(byte) 1);
		GuideHelper.setGuideState(503, showGuide);
		GuideDelayScheduler.showGuide(151, false);
		PermissionChecker.getInstance().startChecker();
	}

	/**
	 * Only the first matching ROM check applies, so order matters: MIUI is tested before EMUI,
	 * ColorOS, Vivo, Samsung and Gionee. Each branch adds its groups under titles that depend on
	 * showGuide (bf/bd for the first group, bg/be for the second) and uses getPrimaryButtonText as
	 * the summary. Gionee and the fallback set dismissed to false; every other branch sets it to
	 * true.
	 */
	public static void buildPermissionItems(SessionState sessionState, boolean showGuide) {
		if (MiuiHelper.isMiuiV7OrLater()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(30, true));
			items.add(new PermissionItem(2, true));
			items.add(new PermissionItem(1, false));
			items.add(new PermissionItem(14, false));
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bf : R.string.bd), items);
			sessionState.addItem(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bg : R.string.be),
					new PermissionItem(21, false));
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(true);
		} else if (EmuiHelper.isEmui30Or31Plain()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(30, true));
			items.add(new PermissionItem(20, true));
			items.add(new PermissionItem(1, false));
			items.add(new PermissionItem(15, false));
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bf : R.string.bd), items);
			sessionState.addItem(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bg : R.string.be),
					new PermissionItem(2, false));
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(true);
		} else if (ColorOsPermissions.isColorOs3()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(37, false));
			items.add(new PermissionItem(30, true));
			items.add(new PermissionItem(2, true));
			// The flag for this item is read from PermissionGuide3 at build time.
			items.add(new PermissionItem(PermissionGuide3.getPermissionPageFlag(), true));
			List<PermissionItem> items2 = new ArrayList<PermissionItem>();
			items2.add(new PermissionItem(15, false));
			// Item 41 is added only when OpenPermissionFacadeActivity reports that the Oppo
			// accessibility activity is used.
			if (OpenPermissionFacadeActivity.isUseOppoAccessibilityActivity()) {
				items2.add(new PermissionItem(41, false));
			}
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bf : R.string.bd), items);
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bg : R.string.be), items2);
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(true);
		} else if (VivoRomUtils.isVivoOs20To3()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(1, true));
			// iQOO Secure 3.x devices get item 19 in the first group.
			if (VivoRomUtils.isIqooSecureVersion3x(PermissionsApplication.getAppContext())) {
				items.add(new PermissionItem(19, false));
			}
			List<PermissionItem> items2 = new ArrayList<PermissionItem>();
			items2.add(new PermissionItem(30, true));
			// Items 40 and 42 are added when showGuide is true or a float guide is needed. In
			// buildAlternatePermissionItems they depend only on needsFloatGuide and carry false.
			if (showGuide || GuideHelper.needsFloatGuide()) {
				items2.add(new PermissionItem(40, true));
				items2.add(new PermissionItem(42, true));
			}
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bf : R.string.bd), items);
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bg : R.string.be), items2);
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(true);
		} else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(36, true));
			List<PermissionItem> items2 = new ArrayList<PermissionItem>();
			items2.add(new PermissionItem(30, true));
			if (showGuide || GuideHelper.needsFloatGuide()) {
				// The second Samsung item takes its flag from the device display mode.
				items2.add(new PermissionItem(SamsungDeviceUtils.getDisplayMode(PermissionsApplication.getAppContext()), true));
			}
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bf : R.string.bd), items);
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bg : R.string.be), items2);
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(true);
		} else if (GioneeHelper.isGioneeLollipop()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(1, true));
			items.add(new PermissionItem(30, true));
			items.add(new PermissionItem(38, false));
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bf : R.string.bd), items);
			List<PermissionItem> items2 = new ArrayList<PermissionItem>();
			items2.add(new PermissionItem(40, false));
			// Amigo 5 adds three more items to the second group.
			if (GioneeHelper.isAmigo5()) {
				items2.add(new PermissionItem(2, true));
				items2.add(new PermissionItem(45, false));
				items2.add(new PermissionItem(14, false));
			}
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bg : R.string.be), items2);
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(false);
		} else {
			// No known ROM matched; the generic list is built instead.
			buildFallbackItems(sessionState, showGuide);
		}
	}

	/**
	 * Same pattern as buildPermissionItems with different checks: MIUI must be exactly V7, a LeTV
	 * branch is added before Samsung, and the MIUI and EMUI branches use one group titled hm
	 * whatever showGuide is.
	 */
	public static void buildAlternatePermissionItems(SessionState sessionState, boolean showGuide) {
		if (MiuiHelper.isMiuiV7()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(1, true));
			items.add(new PermissionItem(30, true));
			items.add(new PermissionItem(14, false));
			items.add(new PermissionItem(2, false));
			items.add(new PermissionItem(21, false));
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(R.string.hm), items);
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(true);
		} else if (EmuiHelper.isEmui30Or31Plain()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(20, true));
			items.add(new PermissionItem(1, true));
			items.add(new PermissionItem(30, true));
			items.add(new PermissionItem(2, false));
			items.add(new PermissionItem(15, false));
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(R.string.hm), items);
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(true);
		} else if (ColorOsPermissions.isColorOs3()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(31, false));
			items.add(new PermissionItem(PermissionGuide3.getPermissionPageFlag(), true));
			items.add(new PermissionItem(37, false));
			items.add(new PermissionItem(35, false));
			items.add(new PermissionItem(30, true));
			items.add(new PermissionItem(19, true));
			List<PermissionItem> items2 = new ArrayList<PermissionItem>();
			items2.add(new PermissionItem(2, false));
			items2.add(new PermissionItem(15, false));
			if (OpenPermissionFacadeActivity.isUseOppoAccessibilityActivity()) {
				items2.add(new PermissionItem(41, false));
			}
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bf : R.string.bd), items);
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bg : R.string.be), items2);
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(true);
		} else if (VivoRomUtils.isVivoOs20To3()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(1, true));
			if (VivoRomUtils.isIqooSecureVersion3x(PermissionsApplication.getAppContext())) {
				items.add(new PermissionItem(19, false));
			}
			List<PermissionItem> items2 = new ArrayList<PermissionItem>();
			items2.add(new PermissionItem(30, true));
			if (GuideHelper.needsFloatGuide()) {
				items2.add(new PermissionItem(40, false));
				items2.add(new PermissionItem(42, false));
			}
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bf : R.string.bd), items);
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bg : R.string.be), items2);
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(true);
		} else if (GioneeHelper.isGioneeLollipop()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			List<PermissionItem> items2 = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(1, true));
			items.add(new PermissionItem(30, true));
			items2.add(new PermissionItem(38, false));
			items2.add(new PermissionItem(40, false));
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(R.string.k1), items);
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(R.string.k2), items2);
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(false);
		} else if (android.os.Build.BRAND.toLowerCase().contains("letv") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(30, true));
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(R.string.k1), items);
			sessionState.addItem(PermissionsApplication.getAppContext().getString(R.string.k2), new PermissionItem(36, true));
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(false);
		} else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(36, true));
			List<PermissionItem> items2 = new ArrayList<PermissionItem>();
			items2.add(new PermissionItem(30, true));
			if (GuideHelper.needsFloatGuide()) {
				items2.add(new PermissionItem(SamsungDeviceUtils.getDisplayMode(PermissionsApplication.getAppContext()), true));
			}
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bf : R.string.bd), items);
			sessionState.addGroup(PermissionsApplication.getAppContext().getString(showGuide ? R.string.bg : R.string.be), items2);
			sessionState.setSummary(getPrimaryButtonText(showGuide));
			getSecondaryButtonText(showGuide);
			sessionState.setDismissed(true);
		} else {
			buildFallbackItems(sessionState, showGuide);
		}

	}

	/**
	 * Returns string bj when showGuide is true and bk otherwise; used as the summary by every
	 * builder.
	 */
	private static String getPrimaryButtonText(boolean showGuide) {
		String summary = !showGuide ? PermissionsApplication.getAppContext().getString(R.string.bk) : PermissionsApplication.getAppContext().getString(
				R.string.bj);
		return summary;
	}

	private static String getSecondaryButtonText(boolean showGuide) {
		String prompt = !showGuide ? PermissionsApplication.getAppContext().getString(R.string.bi) : PermissionsApplication.getAppContext().getString(
				R.string.bh);
		return prompt;
	}

	/**
	 * Unlike the ROM branches, these titles (bc, ba, bb) do not depend on showGuide. The optional
	 * Flyme entry is appended before the summary is set.
	 */
	private static void buildFallbackItems(SessionState sessionState, boolean showGuide) {
		sessionState.addItem(PermissionsApplication.getAppContext().getString(R.string.bc), new PermissionItem(1, true));
		List<PermissionItem> items2 = new ArrayList<PermissionItem>();
		items2.add(new PermissionItem(14, false));
		items2.add(new PermissionItem(15, false));
		items2.add(new PermissionItem(20, false));
		sessionState.addGroup(PermissionsApplication.getAppContext().getString(R.string.ba), items2);
		sessionState.addItem(PermissionsApplication.getAppContext().getString(R.string.bb), new PermissionItem(2, false));
		addAutoSetupEntry(sessionState);
		sessionState.setSummary(getPrimaryButtonText(showGuide));
		getSecondaryButtonText(showGuide);
		sessionState.setDismissed(false);
	}

	/**
	 * A null sessionState is ignored. On Flyme 6.0+, item 40 is added and the auto-setup page is
	 * recorded as entered as soon as the list is built.
	 */
	public static void addAutoSetupEntry(SessionState sessionState) {
		if (sessionState != null) {
			if (FlymeHelper.isFlymeAtLeast60()) {
				sessionState.addItem(PermissionsApplication.getAppContext().getString(R.string.b_), new PermissionItem(40, false));
				SettingsManager.getInstance().putBoolean("permission_entered_auto_setup_page", true);
			}
		}
	}

	/**
	 * && binds tighter than ||, so the result is true for type 1, or for type 2 while the
	 * never-clicked flag is still true (its default). Type 2 with the flag false gives false; type
	 * 0 always gives false.
	 */
	public static boolean shouldShowBanner() {
		int guideType = getGuideType();
		boolean neverClickBannerOnetime = SettingsManager.getInstance().getBoolean("permission_flag_never_click_banner_onetime", true);
		return guideType == 1 || guideType == 2 && neverClickBannerOnetime;
	}

	/**
	 * Result 1 is kept while usage access is still needed. Otherwise each ROM branch returns 1
	 * when accessibility is not allowed, 2 when a secondary permission is still missing and 0 when
	 * none is. Plain EMUI 3.0/3.1 never yields 1, and unmatched ROMs yield 2 unless
	 * FlymeHelper.isSdkBelow18 is true or the notification listener is enabled.
	 */
	public static int getGuideType() {
		int result = 1;
		Context appContext = PermissionsApplication.getAppContext();
		if (!UsageStatsUtil.needsUsageAccess()) {
			if (MiuiHelper.isMiuiV7OrLater()) {
				if (!com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(appContext)) {
					result = 1;
				} else {
					if (GuideHelper.needsAccessibilityGuide()) {
						result = 2;
					} else {
						result = 0;
					}
				}
			} else if (EmuiHelper.isEmui30Or31Plain()) {
				boolean jumpToAccessPermissionPage = PermissionFlags.getMarked(20, false);
				boolean jumpToMultiPMSPage = PermissionFlags.getMarked(34, false);
				// Returns 2 only when mark 34 is set and mark 20 is not; any other combination
				// gives 0.
				if (!jumpToAccessPermissionPage && jumpToMultiPMSPage) {
					result = 2;
				} else {
					result = 0;
				}
			} else {
				if (ColorOsPermissions.isColorOs2Family() || ColorOsPermissions.isColorOs3()) {
					if (!com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(appContext)) {
						result = 1;
					} else {
						if (!NotifyListenerUtil.isNotificationListenerEnabled()) {
							result = 2;
						} else {
							result = 0;
						}
					}
				} else if (EmuiHelper.isEmui4() || EmuiHelper.isEmui80()) {
					if (!com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(appContext)) {
						result = 1;
					} else {
						if (PermissionFlags.getMarked(34, false)) {
							result = 2;
						} else {
							result = 0;
						}
					}
				} else if (FlymeHelper.hasFlymeSecurityActivity(appContext)) {
					if (!com.cms.accessibilitysupersdk.util.PermissionChecker.isAccessibilityAllowed(appContext)) {
						result = 1;
					} else {
						if (GuideHelper.needsNotifyGuide()) {
							result = 2;
						} else {
							result = 0;
						}
					}
				} else if (FlymeHelper.isSdkBelow18() || NotifyListenerUtil.isNotificationListenerEnabled()) {
					result = 0;
				} else {
					result = 2;
				}
			}
		}
		return result;
	}
}
