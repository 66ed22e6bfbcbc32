/*
 * Starts the do-not-disturb permission guide from each entry scene. Every public show method gets
 * the app context and asks needsAccessibilityGuide whether the accessibility path applies. It then
 * picks that scene's action constant, using the WITH_ACCESSIBILITY variant when the path applies,
 * and hands both to launchGuide. launchGuide either sends the action straight to
 * DefendServiceGuideIntentService or holds it behind a tutorial (GuideActionCallback) or a dialog
 * (AccessibilityGuideCallback), and each of those sends the same action when it completes. No
 * state is kept between calls.
 */
package com.cms.plugin.permissions.funcscenes.dnd;

import android.content.Context;
import android.os.Build;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideAccessibilityChecker;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.common.rom.VivoUtils;

/**
 * 各场景的勿扰权限引导入口
 */
public final class GuideLauncher {
	/**
	 * 显示大卡片引导
	 */
	public static void showBigCardGuide() {
		Context mContext = PermissionsApplication.getAppContext();
		// This one result decides both which action constant is chosen and which launch path
		// launchGuide takes, so the two always agree.
		final boolean needsAccessibilityGuide = needsAccessibilityGuide(mContext);
		// Example: when the accessibility path applies, this resolves to
		// ACTION_GUIDE_DND_RESULT_BIG_CARD_WITH_ACCESSIBILITY, and otherwise to
		// ACTION_GUIDE_DND_RESULT_BIG_CARD. The other show methods follow the same pattern with
		// their own pair.
		final String action = needsAccessibilityGuide ? DefendServiceGuideIntentService
				.ACTION_GUIDE_DND_RESULT_BIG_CARD_WITH_ACCESSIBILITY
				: DefendServiceGuideIntentService.ACTION_GUIDE_DND_RESULT_BIG_CARD;
		launchGuide(mContext, needsAccessibilityGuide, action);
	}

	/**
	 * 显示小卡片引导
	 */
	public static void showSmallCardGuide() {
		Context mContext = PermissionsApplication.getAppContext();
		final boolean needsAccessibilityGuide = needsAccessibilityGuide(mContext);
		final String action = needsAccessibilityGuide ? DefendServiceGuideIntentService
				.ACTION_GUIDE_DND_RESULT_SMALL_CARD_WITH_ACCESSIBILITY
				: DefendServiceGuideIntentService.ACTION_GUIDE_DND_RESULT_SMALL_CARD;
		launchGuide(mContext, needsAccessibilityGuide, action);
	}

	/**
	 * 显示主按钮引导
	 */
	public static void showMainButtonGuide() {
		Context mContext = PermissionsApplication.getAppContext();
		final boolean needsAccessibilityGuide = needsAccessibilityGuide(mContext);
		final String action = needsAccessibilityGuide ? DefendServiceGuideIntentService
				.ACTION_GUIDE_DND_MAIN_BTN_WITH_ACCESSIBILITY
				: DefendServiceGuideIntentService.ACTION_GUIDE_DND_MAIN_BTN;
		launchGuide(mContext, needsAccessibilityGuide, action);
	}

	/**
	 * 显示主界面顶部卡片引导
	 */
	public static void showMainTopCardGuide() {
		Context mContext = PermissionsApplication.getAppContext();
		final boolean needsAccessibilityGuide = needsAccessibilityGuide(mContext);
		final String action = needsAccessibilityGuide ? DefendServiceGuideIntentService
				.ACTION_GUIDE_DND_MAIN_TOP_CARD_WITH_ACCESSIBILITY
				: DefendServiceGuideIntentService.ACTION_GUIDE_DND_MAIN_TOP_CARD;
		launchGuide(mContext, needsAccessibilityGuide, action);
	}

	/**
	 * 显示引导页引导
	 */
	public static void showLandingPageGuide() {
		Context mContext = PermissionsApplication.getAppContext();
		final boolean needsAccessibilityGuide = needsAccessibilityGuide(mContext);
		final String action = needsAccessibilityGuide ? DefendServiceGuideIntentService
				.ACTION_GUIDE_DND_MAIN_LANDING_PAGE_WITH_ACCESSIBILITY
				: DefendServiceGuideIntentService.ACTION_GUIDE_DND_MAIN_LANDING_PAGE;
		launchGuide(mContext, needsAccessibilityGuide, action);
	}

	/**
	 * 显示弹窗引导
	 */
	public static void showViolentDialogGuide() {
		Context mContext = PermissionsApplication.getAppContext();
		final boolean needsAccessibilityGuide = needsAccessibilityGuide(mContext);
		final String action = needsAccessibilityGuide ? DefendServiceGuideIntentService
				.ACTION_GUIDE_DND_VIOLENT_DIALOG_WITH_ACCESSIBILITY
				: DefendServiceGuideIntentService.ACTION_GUIDE_DND_VIOLENT_DIALOG;
		launchGuide(mContext, needsAccessibilityGuide, action);
	}

	/**
	 * 显示夜间卡片引导
	 */
	public static void showNightCardGuide() {
		Context mContext = PermissionsApplication.getAppContext();
		final boolean needsAccessibilityGuide = needsAccessibilityGuide(mContext);
		final String action = needsAccessibilityGuide ? DefendServiceGuideIntentService
				.ACTION_GUIDE_DND_RESULT_NIGHT_CARD_WITH_ACCESSIBILITY
				: DefendServiceGuideIntentService.ACTION_GUIDE_DND_RESULT_NIGHT_CARD;
		launchGuide(mContext, needsAccessibilityGuide, action);
	}

	// 判断当前场景是否需要走无障碍引导
	private static boolean needsAccessibilityGuide(Context paramContext) {
		// Stays false unless three gates pass: accessibility guiding is allowed, the local switch
		// is enabled, and either the ROM check is false or SDK_INT is below 23.
		boolean needsAccessibilityGuide = false;
		if (ProtectGuideDispatcher.canGuideWithAccessibility(paramContext)
				&& GuideAccessibilityChecker.isLocalEnable(paramContext)
				&& (!VivoUtils.isFuntouchOs() || Build.VERSION.SDK_INT < 23)) {
			final boolean isAppLockServiceEnabled = com.cms.accessibilitysupersdk.util.DeviceStateUtils
					.isAppLockServiceEnabled(paramContext);
			final boolean isNotificationListenerEnabled = com.cms.plugin.permissions.common.util.NotifyListenerUtil
					.isNotificationListenerEnabled();
			final boolean needsUsageAccess = UsageStatsUtil.needsUsageAccess();
			// Example: app-lock service off, notification listener off and usage access still
			// needed gives true. App-lock service off with the listener on gives false.
			if (isAppLockServiceEnabled
					|| (!isNotificationListenerEnabled && needsUsageAccess)) {
				needsAccessibilityGuide = true;
			}
		}
		return needsAccessibilityGuide;
	}

	/**
	 * 启动引导
	 * @param paramContext	上下文
	 * @param needsAccessibilityGuide 是否需要辅助功能引导
	 * @param action 引导点
	 */
	private static void launchGuide(Context paramContext,
			boolean needsAccessibilityGuide, String action) {
		// The action is sent directly when the accessibility guide isn't needed, when
		// GuideHelper's auxiliary-guide check is false, or when the ROM-version check at the end
		// is true. Only in the remaining case does the action wait for a tutorial or a dialog.
		if (!needsAccessibilityGuide || !GuideHelper.needsOppoAuxiliaryGuide()
				|| com.cms.accessibilitysupersdk.romcheck.VivoRomUtils.isVivoOs20To3()) {
			DefendServiceGuideIntentService.guideActionInDefendService(
					paramContext, action);
		} else {
			// With the reorder-tasks permission, the tutorial runs first and
			// GuideActionCallback.onFinished sends the action. Without it, a dialog is shown, and
			// AccessibilityGuideCallback sends the action only when its action button is clicked.
			if (GuideHelper.hasReorderTasksPermission(paramContext)) {
				GuideHelper.startNotifyTutorial(paramContext, new GuideActionCallback(paramContext, action));
			} else {
				com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog dialog = new com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog(
						paramContext, new AccessibilityGuideCallback(paramContext, action));
				dialog.useDefaultTitle();
				dialog.show();
			}
		}
	}
}
