/*
 * Routes a numeric task from the launching intent to a system settings page, then to a tutorial
 * overlay or tutorial activity drawn over that page. handleIntent reads the task,
 * startTargetIntent picks and starts the settings intent and stores pendingGuideType as the
 * request code, and a delayed handler message 1 is posted. showGuide is a static helper that picks
 * the guide for the same task and keeps every window it creates in a field, so releaseGuides can
 * hide it when the activity finishes. When the user comes back, onRestart checks what was granted,
 * writes settings flags, sends broadcasts or toasts, and finishes. Receivers registered in
 * onCreate and showTipsWindow are unregistered once, by releaseReceivers.
 */
package com.cms.plugin.permissions.guide;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alterel.security_cn.cluster.base.HostInfo;
import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.SysToastTypePmsGuideActivity;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.funcscenes.antiharass.util.AntiHarassPermissions;
import com.cms.plugin.permissions.funcscenes.notification.VivoNotificationTutorialActivity;
import com.cms.plugin.permissions.funcscenes.permissionguide2.PermissionGuide;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.cms.plugin.permissions.guide.tutorial.MIUIAlertWindowPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.NormalAlertWindowPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.NotifyPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.ProtectAppPermissionTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.UsageStatsPermTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.VivoSelfStartAndBackPopTutorialActivity;
import com.cms.plugin.permissions.guide.tutorial.PermissionHintView;
import com.cms.plugin.permissions.guide.tutorial.HtmlGuideWindow;
import com.cms.plugin.permissions.guide.tutorial.FloatingTutorialWindowExtended;
import com.cms.plugin.permissions.guide.tutorial.FloatingTutorialWindow;
import com.cms.plugin.permissions.guide.tutorial.StringTitledTutorialView;
import com.cms.plugin.permissions.guide.tutorial.GuideView;
import com.cms.plugin.permissions.guide.tutorial.DialogGuideOverlay;
import com.cms.plugin.permissions.guide.tutorial.TimedGuideOverlay;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.TipOverlay;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.TutorialController;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.GuideSteps;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.GuideWindowManager;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;
import com.cms.plugin.permissions.report.PermissionReport;
import com.cms.plugin.permissions.util.HostVersions;
import com.cms.plugin.permissions.util.ToastUtil;
import com.common.rom.EmuiHelper;
import com.common.rom.FloatingGuideSupport;
import com.common.rom.GuideWindowSupport;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system permission page for a task and shows the matching tutorial guide on top of it.
 */
public class PermissionTutorialRoutingActivity extends Activity {
	/**
	 * Holds an action string; handleIntent compares it only against
	 * ACTION_KILL_GUIDE_TUTORIAL_BASE_ACTIVITY_TASK.
	 */
	public static final String EXTRA_ACTION = "extra_action";
	public static final String ACTION_SHOW_GUIDE = "action_show_guide";
	/**
	 * Int extra carrying the task id; every read defaults to 0 when the extra is absent.
	 */
	public static final String TASK = "task";
	public static final String ACTION_SHOW_TIPS_TUTORIAL_WINDOW = "action_show_tips_tutorial_window";
	public static final String ACTION_DISMISS_TIPS_TUTORIAL_WINDOW = "action_dismiss_tips_tutorial_window";
	public static final String EXTRA_RECOVER = "extra_recover";
	public static final String PARAMETER_SHOW_AGAIN_GUIDE = "parameter_show_again_guide";
	/**
	 * Static, so it is shared across instances. handleIntent overwrites it from each intent, and
	 * it is copied into the tutorial intents built later.
	 */
	public static boolean mIsRecover = false;
	public static final String ACTION_KILL_GUIDE_TUTORIAL_BASE_ACTIVITY_TASK = "kill_guide_tutorial_base_activity_task";
	/**
	 * Set by startTargetIntent. It is the request code for the settings page and the type passed
	 * to PermissionReport. Branches that don't assign it keep the previous value, which starts at
	 * 0.
	 */
	byte pendingGuideType;
	int taskId = 0;
	/**
	 * Set by onPause and read by onResume to decide whether a pending handler message should be
	 * dropped.
	 */
	private boolean paused = false;
	
	/**
	 * Only becomes true after a successful register, so releaseReceivers never unregisters a
	 * receiver that failed to register.
	 */
	private boolean screenOffReceiverRegistered = false;
	private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

	/**
	 * Makes releaseReceivers run its body once, even though both onPause and onDestroy call it.
	 */
	private boolean released = false;
	/**
	 * Set when the settings page returned within 100 ms. It is consumed by reportGuideClosed,
	 * which then skips exactly one closed report.
	 */
	boolean resultReturned = false;
	private BroadcastReceiver dialogsReceiver = new DialogsReceiver(this);
	private BroadcastReceiver tipsReceiver = new TutorialActionReceiver(this);
	private Handler handler = new TutorialHandler(this, Looper.getMainLooper());
	/**
	 * Each guide field below is created by showGuide or showTipsWindow and never nulled.
	 * releaseGuides hides any that are still showing.
	 */
	DialogGuideOverlay guidePopup;
	PermissionHintView alertWindowGuide;
	FloatingTutorialWindow batteryGuide;
	FloatingTutorialWindowExtended normalAlertGuide;
	GuideView usageStatsGuide;
	TimedGuideOverlay protectAppGuide;
	HtmlGuideWindow autoSetupGuide;
	StringTitledTutorialView highPowerGuide;
	TipOverlay tipsTutorialWindow;
	TutorialController tutorialWindowGuide;
	/**
	 * Timestamp taken just before startActivityForResult; onActivityResult compares it with the
	 * time a result arrives.
	 */
	private long launchTime;

	/**
	 * Branches that show an overlay store it in a field and return at once. Branches that build an
	 * intent fall through to the common launch at the end. Nothing happens if the activity is
	 * finishing or destroyed, or if isGuideTask is true for the task. Several branches first call
	 * showTipsWindow, which only prepares the tips overlay and its receiver without showing it.
	 */
	static void showGuide(PermissionTutorialRoutingActivity activity, int task) {
		if (!activity.isActivityGone() && !GuideDelayScheduler.isGuideTask(task)) {
			Intent intent = null;
			// Accessibility tasks go straight to the notification tutorial activity.
			if (GuideDelayScheduler.isAccessibilityTask(task)) {
				intent = activity.createNotifyIntent(task);
			} else if (GuideDelayScheduler.isNotificationAccessTask(task)) {
				// Outside the two ROM versions checked here, the task gets the tips window plus
				// the notification tutorial. On those versions it gets a dedicated tutorial
				// activity carrying the task and mIsRecover.
				if (!VivoUtils.isVivoOs4() && !VivoUtils.isVivoOs3()) {
					activity.showTipsWindow(task);
					intent = activity.createNotifyIntent(task);
				} else {
					intent = new Intent(activity, VivoNotificationTutorialActivity.class);
					intent.putExtra("extra_from", task);
					intent.putExtra("extra_recover", mIsRecover);
				}
			} else if (GuideDelayScheduler.isDefaultAppTask(task)) {
				// On any other ROM the intent stays null, so a default-app task launches nothing
				// here.
				if (VivoUtils.isVivoOs4() || VivoUtils.isVivoOs3()) {
					intent = new Intent(activity, VivoSelfStartAndBackPopTutorialActivity.class);
					intent.putExtra("extra_from", task);
					intent.putExtra("extra_recover", mIsRecover);
				}
			} else if (GuideDelayScheduler.isUsageAccessTask(task)) {
				activity.showTipsWindow(task);
				intent = activity.createNotifyIntent(task);
			} else if (GuideDelayScheduler.isAutoSetupTask(task)) {
				// Tasks 5 and 308 take the final else branch. Task 201 is the only one marked
				// is_red_packet_key true. Pairs 9/354 and 10/11/13 follow the same pattern, but
				// only 9 or 10 try the floating window first. Task 12 shows a text summary. Task
				// 409 builds an intent only if one of two support checks passes. Any other
				// auto-setup task leaves the intent null and launches nothing.
				if (task != 5 && task != 308) {
					if (task == 201) {
						// The floating window is preferred when supported. It is kept in
						// batteryGuide so releaseGuides can hide it later.
						if (FloatingGuideSupport.isSupported()) {
							activity.batteryGuide = new FloatingTutorialWindow(PermissionsApplication.getAppContext());
							activity.batteryGuide.show();
							return;
						}
						// When the permission editor is reported missing, a text popup with
						// R.string.jr is shown instead of opening the alert window intent.
						if (MiuiHelper.isMiuiDetected() && MiuiHelper.isPermissionEditorMissing(activity.getBaseContext())) {
							activity.guidePopup = new DialogGuideOverlay(PermissionsApplication.getAppContext(),
									activity.getResources().getString(R.string.jr));
							activity.guidePopup.showWindow(53, 0, 100);
							return;
						}
						intent = PermissionGuide3.getAlertWindowIntent(activity.getBaseContext(), task);
						intent.putExtra("is_red_packet_key", true);
					} else if (task != 9 && task != 354) {
						if (task != 10 && task != 11 && task != 13) {
							if (task == 12) {
								// The true argument selects the summary variant used here; the
								// battery-task popup further down passes false.
								String text = GuideDelayScheduler.buildMissingPermissionSummary(PermissionsApplication.getAppContext(), true);
								activity.guidePopup = new DialogGuideOverlay(PermissionsApplication.getAppContext(),
										text);
								activity.guidePopup.showWindow(53, 0, 100);
								return;
							}
							// If neither support check passes for 409, the intent stays null and
							// no tutorial starts.
							if (task == 409) {
								if (GuideWindowSupport.isRedPacketGuideSupported()) {
									intent = PermissionGuide3.getAlertWindowIntent(activity.getBaseContext(), task);
									intent.putExtra("is_red_packet_key", false);
								} else if (VivoRomUtils.supportsAutoSetupGuide()) {
									intent = PermissionGuide3.getAlertWindowIntent(activity.getBaseContext(), task);
									intent.putExtra("is_red_packet_key", false);
								}
							}
						} else {
							if (task == 10 && FloatingGuideSupport.isSupported()) {
								activity.batteryGuide = new FloatingTutorialWindow(PermissionsApplication.getAppContext());
								activity.batteryGuide.show();
								return;
							}
							if (MiuiHelper.isMiuiDetected() && MiuiHelper.isPermissionEditorMissing(activity.getBaseContext())) {
								String text = activity.getResources().getString(R.string.jr);
								activity.guidePopup = new DialogGuideOverlay(PermissionsApplication.getAppContext(),
										text);
								activity.guidePopup.showWindow(53, 0, 100);
								return;
							}
							intent = PermissionGuide3.getAlertWindowIntent(activity.getBaseContext(), task);
							intent.putExtra("is_red_packet_key", false);
						}
					} else {
						if (task == 9 && FloatingGuideSupport.isSupported()) {
							activity.batteryGuide = new FloatingTutorialWindow(PermissionsApplication.getAppContext());
							activity.batteryGuide.show();
							return;
						}
						if (MiuiHelper.isMiuiDetected() && MiuiHelper.isPermissionEditorMissing(activity.getBaseContext())) {
							activity.guidePopup = new DialogGuideOverlay(PermissionsApplication.getAppContext(),
									activity.getResources().getString(R.string.jr));
							activity.guidePopup.showWindow(53, 0, 100);
							return;
						}
						intent = PermissionGuide3.getAlertWindowIntent(activity.getBaseContext(), task);
						intent.putExtra("is_red_packet_key", false);
					}
				} else {
					if (MiuiHelper.isMiuiDetected() && MiuiHelper.isPermissionEditorMissing(activity.getBaseContext())) {
						activity.guidePopup = new DialogGuideOverlay(PermissionsApplication.getAppContext(),
								activity.getResources().getString(R.string.jr));
						activity.guidePopup.showWindow(53, 0, 100);
						return;
					}
					intent = PermissionGuide3.getAlertWindowIntent(activity.getBaseContext(), task);
					intent.putExtra("is_red_packet_key", false);
				}
			} else if (GuideDelayScheduler.isAppSettingsTask(task)) {
				// The HTML guide wins if supported. The controller needs both support checks.
				// Otherwise the task falls back to the tips window plus the auto-setup settings
				// intent.
				if (GuideWindowSupport.isAppSettingsGuideSupported()) {
					activity.autoSetupGuide = new HtmlGuideWindow(PermissionsApplication.getAppContext());
					activity.autoSetupGuide.show();
					return;
				}
				if (FloatingGuideSupport.isAutoStartGuideSupported() && FloatingGuideSupport.isSupported()) {
					activity.tutorialWindowGuide = new TutorialController();
					activity.tutorialWindowGuide.show();
					return;
				}
				activity.showTipsWindow(task);
				intent = PermissionGuide3.getAutoSetupIntent(activity);
				intent.putExtra("extra_from", task);
				intent.putExtra("extra_recover", mIsRecover);
			} else if (GuideDelayScheduler.isBackgroundPopupTask(task)) {
				// Background popup tasks always get the tips window and the protect-app tutorial
				// activity.
				activity.showTipsWindow(task);
				intent = new Intent(activity, ProtectAppPermissionTutorialActivity.class);
				intent.putExtra("extra_from", task);
				intent.putExtra("extra_recover", mIsRecover);
			} else {
				// Protect tasks only get the string-titled overlay; no tutorial activity is
				// started.
				if (GuideDelayScheduler.isProtectTask(task)) {
					activity.highPowerGuide = new StringTitledTutorialView(PermissionsApplication.getAppContext());
					activity.highPowerGuide.show();
					return;
				}
				if (GuideDelayScheduler.isBatteryTask(task)) {
					if (VivoRomUtils.isMatchedRom()) {
						if (VivoRomUtils.supportsPermissionPopup()) {
							// Each permission that is not granted adds its label to the popup
							// text.
							boolean alertWindowGranted = AntiHarassPermissions.isAlertWindowGranted(activity);
							boolean autoStartGranted = AntiHarassPermissions.isAutoStartGranted(activity);
							boolean callLogGranted = AntiHarassPermissions.isCallLogGranted(activity);
							Resources resources = activity.getResources();
							StringBuilder builder = new StringBuilder();
							builder.append(autoStartGranted ? "" : resources.getString(R.string.jm))
									.append(callLogGranted ? "" : resources.getString(R.string.jj))
									.append(alertWindowGranted ? "" : resources.getString(R.string.jp));
							// Example: auto-start granted but call log and alert window not, so jj
							// then jp fill the single format argument of jt. With all three
							// granted, the argument is empty.
							String text = String.format(resources.getString(R.string.jt), builder.toString());
							activity.guidePopup = new DialogGuideOverlay(PermissionsApplication.getAppContext(),
									text);
							// Uses plain show(), whereas the other popups call showWindow(53, 0,
							// 100).
							activity.guidePopup.show();
							return;
						}
						activity.showTipsWindow(task);
						// The intention extra is fixed at 4 for this tutorial activity.
						intent = new Intent(activity, SysToastTypePmsGuideActivity.class);
						intent.putExtra("intention", 4);
						intent.putExtra("extra_from", task);
					} else {
						if (MiuiHelper.isMiuiDetected() && MiuiHelper.isPermissionEditorMissing(activity.getBaseContext())) {
							String text = GuideDelayScheduler.buildMissingPermissionSummary(activity, false);
							activity.guidePopup = new DialogGuideOverlay(PermissionsApplication.getAppContext(),
									text);
							activity.guidePopup.showWindow(53, 0, 100);
							return;
						}
						// If the alert window tutorial is unsupported, or accessibility is already
						// enabled, only the hint view is shown and no activity starts.
						if (!MiuiHelper.isAlertWindowTutorialSupported(activity.getBaseContext())
								|| AccessibilityHelper.isAccessibilityEnabled(PermissionsApplication.getAppContext())) {
							activity.alertWindowGuide = new PermissionHintView(PermissionsApplication.getAppContext());
							activity.alertWindowGuide.show();
							return;
						}
						activity.showTipsWindow(task);
						intent = new Intent(activity, MIUIAlertWindowPermissionTutorialActivity.class);
						// extra_from is fixed at 1 here instead of the task value used elsewhere.
						intent.putExtra("extra_from", 1);
					}
				} else if (GuideDelayScheduler.isAutoStartTask(task)) {
					if (VivoRomUtils.isMatchedRom()) {
						if (VivoRomUtils.supportsPermissionPopup()) {
							// Feature states 21 and 10 decide whether the jm and jk labels are
							// listed, using the same pattern as the battery popup.
							boolean autoStartEnabled = FeatureTracker.getInstance().isEnabled(21);
							boolean popupEnabled = FeatureTracker.getInstance().isEnabled(10);
							Resources resources = activity.getResources();
							StringBuilder builder = new StringBuilder();
							builder.append(autoStartEnabled ? "" : resources.getString(R.string.jm))
									.append(popupEnabled ? "" : resources.getString(R.string.jk));
							String text = String.format(resources.getString(R.string.jt), builder.toString());
							activity.guidePopup = new DialogGuideOverlay(PermissionsApplication.getAppContext(),
									text);
							activity.guidePopup.show();
							return;
						}
						activity.showTipsWindow(task);
						// On a ROM that doesn't match this check, an auto-start task leaves the
						// intent null.
						intent = new Intent(activity, SysToastTypePmsGuideActivity.class);
						intent.putExtra("intention", 4);
					}
				} else {
					if (GuideDelayScheduler.isSystemAlertTask(task)) {
						// The byte 0 constructor variant is used only for system alert tasks.
						activity.alertWindowGuide = new PermissionHintView(PermissionsApplication.getAppContext(), (byte) 0);
						activity.alertWindowGuide.show();
						return;
					}
					if (GuideDelayScheduler.isPermissionTask(task)) {
						// The extended floating window needs both support checks; otherwise the
						// tips window plus the normal alert window tutorial is used.
						if (FloatingGuideSupport.isAlertWindowGuideSupported() && FloatingGuideSupport.isSupported()) {
							activity.normalAlertGuide = new FloatingTutorialWindowExtended(PermissionsApplication.getAppContext());
							activity.normalAlertGuide.show();
							return;
						}
						activity.showTipsWindow(task);
						intent = new Intent(activity, NormalAlertWindowPermissionTutorialActivity.class);
						intent.putExtra("extra_from", task);
					} else if (GuideDelayScheduler.isOtherTask(task)) {
						// Non-EMUI devices get no guide. On EMUI the tips go to
						// GuideWindowManager and intent stays null, so no activity is started:
						// two tips without either permission page, three otherwise.
						if (!EmuiHelper.isEmuiPrefixed()) {
							return;
						}
						// Raw list of Spanned steps parsed from HTML string resources.
						List tips = new ArrayList<>();
						if (!EmuiHelper.hasExtendedPermissionPage() && !EmuiHelper.hasLegacyPermissionPage()) {
							tips.add(Html.fromHtml(activity.getResources().getString(R.string.fl)));
							tips.add(Html.fromHtml(activity.getResources().getString(R.string.fm)));
						} else {
							tips.add(Html.fromHtml(activity.getResources().getString(R.string.fn)));
							tips.add(Html.fromHtml(activity.getResources().getString(R.string.fp)));
							tips.add(Html.fromHtml(activity.getResources().getString(R.string.fo)));
						}
						GuideSteps config = new GuideSteps();
						config.setSteps(tips);
						GuideWindowManager.getInstance().setGuideSteps(config);
						GuideWindowManager.getInstance().show();
					} else {
						// Any task matching none of the earlier checks ends up with the usage
						// stats tutorial.
						activity.showTipsWindow(task);
						intent = new Intent(activity, UsageStatsPermTutorialActivity.class);
						intent.putExtra("extra_from", task);
					}
				}
			}
			// Runs after the whole branch chain, so for security center tasks an overlay is shown
			// and any intent built above is never started. The isEmui5 check alone picks which
			// overlay.
			if (GuideDelayScheduler.isSecurityCenterTask(task)) {
				if (EmuiHelper.isEmui5()) {
					activity.protectAppGuide = new TimedGuideOverlay(PermissionsApplication.getAppContext(),
							task);
					activity.protectAppGuide.show();
				} else {
					activity.usageStatsGuide = new GuideView(PermissionsApplication.getAppContext());
					activity.usageStatsGuide.show();
				}
			} else if (!activity.isActivityGone() && intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
			}
		}
	}

	/**
	 * Shows the tips window only if showTipsWindow created it earlier and it is not already
	 * visible, so repeated calls don't show it twice.
	 */
	static void showTipsTutorialWindow(PermissionTutorialRoutingActivity activity) {
		if (!activity.isActivityGone() && activity.tipsTutorialWindow != null
				&& !activity.tipsTutorialWindow.isShowing()) {
			activity.tipsTutorialWindow.show();
		}
	}

	/**
	 * A fast result recorded by onActivityResult suppresses one closed report. Clearing the flag
	 * means the next call reports again.
	 */
	static void reportGuideClosed(PermissionTutorialRoutingActivity activity) {
		if (!activity.resultReturned) {
			PermissionReport.reportGuideClosed(activity.pendingGuideType);
		} else {
			activity.resultReturned = false;
		}
	}

	/**
	 * The screen-off receiver is registered before handleIntent and the close-system-dialogs
	 * receiver after it. Failures are only logged, so the activity still routes the task. The
	 * empty bottom-left layout with no background is the only content.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("PermissionGuideRouting", "onCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout contentView = new LinearLayout(this);
		contentView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		contentView.setBackgroundDrawable(null);
		setContentView(contentView);
		Intent intent = getIntent();
		try {
			// The guard keeps a second registration from happening, and the flag is set only after
			// success.
			if (!screenOffReceiverRegistered) {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
				registerReceiver(screenOffReceiver, intentFilter);
				screenOffReceiverRegistered = true;
			}
		} catch (Exception e4) {
			e4.printStackTrace();
		}
		handleIntent(intent);
		IntentFilter intentFilter2 = new IntentFilter(
				"android.intent.action.CLOSE_SYSTEM_DIALOGS");
		try {
			registerReceiver(dialogsReceiver, intentFilter2);
		} catch (Exception e3) {
			e3.printStackTrace();
		}
	}

	/**
	 * isDestroyed exists only from API 17, so on older releases only isFinishing counts.
	 */
	final boolean isActivityGone() {
		return isFinishing()
				|| (Build.VERSION.SDK_INT >= 17 && isDestroyed());
	}

	/**
	 * Each unregister has its own try, so one failure doesn't skip the rest. tipsReceiver is
	 * registered only together with creating tipsTutorialWindow, so a non-null window stands in
	 * for that registration.
	 */
	private void releaseReceivers() {
		if (!released) {
			released = true;
			try {
				unregisterReceiver(dialogsReceiver);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
				if (screenOffReceiverRegistered) {
					unregisterReceiver(screenOffReceiver);
				}
				screenOffReceiverRegistered = false;
			} catch (Exception e3) {
				e3.printStackTrace();
			}
			if (tipsTutorialWindow != null) {
				try {
					unregisterReceiver(tipsReceiver);
				} catch (Exception e4) {
					e4.printStackTrace();
				}
			}
			// Overlays are hidden as part of the same one-time release.
			releaseGuides();
		}
	}

	protected void onDestroy() {
		releaseReceivers();
		super.onDestroy();
	}

	/**
	 * Hides each guide that exists and is showing; fields are not cleared. Called from both
	 * finishTask and releaseReceivers, so a second call only re-checks isShowing.
	 */
	private void releaseGuides() {
		if (alertWindowGuide != null && alertWindowGuide.isShowing()) {
			alertWindowGuide.dismiss();
		}
		if (guidePopup != null && guidePopup.isShowing()) {
			guidePopup.dismiss();
		}
		if (batteryGuide != null && batteryGuide.isShowing()) {
			batteryGuide.hide();
		}
		if (normalAlertGuide != null && normalAlertGuide.isShowing()) {
			normalAlertGuide.hide();
		}
		if (usageStatsGuide != null && usageStatsGuide.isShowing()) {
			usageStatsGuide.dismiss();
		}
		if (protectAppGuide != null && protectAppGuide.isShowing()) {
			protectAppGuide.dismiss();
		}
		if (autoSetupGuide != null && autoSetupGuide.isShowing()) {
			autoSetupGuide.dismiss();
		}
		if (highPowerGuide != null && highPowerGuide.isShowing()) {
			highPowerGuide.dismiss();
		}
		if (tutorialWindowGuide != null && tutorialWindowGuide.isShowing()) {
			tutorialWindowGuide.hide();
		}
		dismissTipsWindow();
	}

	/**
	 * Writes cmsPatternVerified as true on every pause. When finishing, receivers are released
	 * here instead of waiting for onDestroy.
	 */
	protected void onPause() {
		super.onPause();
		SettingsManager.getInstance();
		SettingsManager.putBoolean("cmsPatternVerified", true);
		// Lets the next onResume know a pause happened, so it can drop the pending handler
		// message.
		paused = true;
		if (isFinishing()) {
			releaseReceivers();
		}
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d("PermissionGuideRouting", "onNewIntent");
		// setIntent must come first, because handleIntent reads the action and task from
		// getIntent() and only the recover flag from the argument.
		setIntent(intent);
		handleIntent(intent);
	}

	/**
	 * Intents without extras are ignored. The kill action finishes everything. Otherwise the
	 * task's settings page is launched and handler message 1 is scheduled, or a page-left report
	 * is sent when the launch failed.
	 */
	private void handleIntent(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			String extra_action = getIntent().getStringExtra(EXTRA_ACTION);
			mIsRecover = intent.getBooleanExtra(EXTRA_RECOVER, false);
			if (!TextUtils.isEmpty(extra_action)
					&& extra_action
							.equalsIgnoreCase(ACTION_KILL_GUIDE_TUTORIAL_BASE_ACTIVITY_TASK)) {
				finishTask();
			} else {
				taskId = getIntent().getIntExtra(TASK, 0);
				if (startTargetIntent(taskId)) {
					// Example: a usage-access task waits 1500 ms before message 1; every other
					// task waits 600 ms.
					int delay = GuideDelayScheduler.isUsageAccessTask(taskId) ? 1500
							: 600;
					handler.sendEmptyMessageDelayed(1, (long) delay);
					VivoRomUtils
							.showToastOnMainThread(PermissionsApplication.getAppContext());
				} else {
					PermissionReport
							.reportPageLeft(pendingGuideType);
				}
			}
		}
	}

	/**
	 * The checks run in a fixed order and the first match wins, so a task matching several checks
	 * gets the earlier intent. Returns true only when a launch was attempted and reported success.
	 * A null intent finishes the activity and returns false, and an activity that is already gone
	 * also returns false.
	 */
	private boolean startTargetIntent(int task) {
		Intent intent;
		if (GuideDelayScheduler.isAutoSetupTask(task)) {
			intent = PermissionGuide3.getPermissionSettingIntent(PermissionsApplication.getAppContext());
			pendingGuideType = 2;
		} else {
			if (GuideDelayScheduler.isBackgroundPopupTask(task)) {
				intent = PermissionGuide3.getHighPowerIntent(PermissionsApplication.getAppContext());
				pendingGuideType = 4;
			} else {
				if (GuideDelayScheduler.isNotificationAccessTask(task)) {
					intent = PermissionGuide3.getNotificationIntent(PermissionsApplication.getAppContext());
					pendingGuideType = 1;
				} else {
					if (GuideDelayScheduler.isAppSettingsTask(task)) {
						intent = PermissionGuide3.getOemSettingsIntent(PermissionsApplication.getAppContext());
						pendingGuideType = 3;
					} else {
						if (GuideDelayScheduler.isProtectTask(task)) {
							intent = PermissionGuide3.getCustomGuideIntent(PermissionsApplication.getAppContext());
							pendingGuideType = 15;
						} else {
							if (GuideDelayScheduler.isUsageAccessTask(task)) {
								intent = new Intent(
										"android.settings.USAGE_ACCESS_SETTINGS");
								pendingGuideType = 5;
							} else {
								if (GuideDelayScheduler.isBatteryTask(task)) {
									intent = PermissionGuide3.getSystemSettingIntent(PermissionsApplication.getAppContext());
									pendingGuideType = 12;
								} else {
									if (GuideDelayScheduler.isAutoStartTask(task)) {
										intent = PermissionGuide3.getSystemSettingIntent(PermissionsApplication.getAppContext());
										pendingGuideType = 11;
									} else {
										if (!GuideDelayScheduler
												.isPermissionTask(task)) {
											if (GuideDelayScheduler.isSecurityCenterTask(task)) {
												PermissionsApplication.getAppContext();
												intent = PermissionGuide3.getProtectIntent();
												pendingGuideType = 8;
											} else {
												if (GuideDelayScheduler
														.isSystemAlertTask(task)) {
													PermissionsApplication.getAppContext();
													intent = PermissionGuide3.getDefaultPermissionIntent();
													pendingGuideType = 10;
												} else {
													// Task 307 opens the same default permission intent
													// as system alert tasks, without setting a guide
													// type.
													if (task == 307) {
														PermissionsApplication.getAppContext();
														intent = PermissionGuide3.getDefaultPermissionIntent();
													} else {
														if (GuideDelayScheduler
																.isOtherTask(task)) {
															intent = PermissionGuide3.getHuaweiPermissionIntent();
														} else {
															if (GuideDelayScheduler
																	.isDefaultAppTask(task)) {
																intent = PermissionGuide3.getVivoPermissionIntent(PermissionsApplication.getAppContext());
															} else {
																// Final fallback is the notification listener page,
																// reported with the same type 1 as
																// notification-access tasks.
																intent = PermissionGuide3.getNotificationListenerIntent(PermissionsApplication.getAppContext());
																pendingGuideType = 1;
															}
														}
													}
												}
											}
										} else {
											intent = PermissionGuide3.getSystemSettingIntent(PermissionsApplication.getAppContext());
										}
									}
								}
							}
						}
					}
				}
			}
		}
		boolean started = true;
		// Without a target page there is nothing to guide, so the whole activity finishes.
		if (intent == null) {
			finishTask();
			started = false;
		} else if (!isActivityGone()) {
			// The target class is recorded for reporting before the launch.
			String target = GuideDelayScheduler.getIntentTarget(intent);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NO_ANIMATION);
			PermissionReport.setClassName(target);
			try {
				// Timing starts immediately before the launch so onActivityResult can measure how
				// fast the page returned.
				launchTime = System.currentTimeMillis();
				startActivityForResult(intent, pendingGuideType);
			} catch (Exception e3) {
				Log.d("PermissionGuideRouting", "start setting page:new task");
				e3.printStackTrace();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				started = ActivityUtils.startActivitySafely(
						PermissionsApplication.getAppContext(), intent);
			}
			return started;
		}
		return false;
	}

	/**
	 * A result within 100 ms of launch counts as the page leaving at once. It reports requestCode,
	 * which equals pendingGuideType, and sets resultReturned. Example: a launch at t with a result
	 * at t+40 ms is reported; a result at t+2000 ms is ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (System.currentTimeMillis() - launchTime < 100) {
			PermissionReport.reportPageLeft((byte) requestCode);
			resultReturned = true;
		}
	}

	/**
	 * Shared by the accessibility, notification-access and usage-access branches of showGuide.
	 */
	final Intent createNotifyIntent(int type) {
		Intent intent = new Intent(this, NotifyPermissionTutorialActivity.class);
		intent.putExtra("extra_from", type);
		intent.putExtra("extra_recover", mIsRecover);
		return intent;
	}

	protected void onPostResume() {
		super.onPostResume();
	}

	/**
	 * Runs when the user comes back from the settings page. It does the task's follow-up work and
	 * always ends with finishTask, so the activity never survives the first return.
	 */
	protected void onRestart() {
		super.onRestart();
		int restartTask = getIntent().getIntExtra(TASK, 0);
		Log.d("PermissionGuideRouting", "onRestart :" + restartTask);
		// Tasks 500 and 501 refresh the rank level; 510, 512 and 513 send the finish broadcast.
		if (restartTask == 500 || restartTask == 501) {
			RankProtectManager.updateImmediately();
			Log.d("PermissionGuideRouting", "UpdateLevel");
		}
		if (restartTask == 510 || restartTask == 512 || restartTask == 513) {
			Log.d("PermissionGuideRouting", "NotifyPermissionFinish");
			PermissionGuide.sendFinishBroadcast(this);
		}
		String toastTip;
		// For auto-start tasks, a short d9 toast appears when features 21 and 10 are both enabled.
		// Otherwise a long d8 toast lists the missing labels, e.g. only jk when 21 is on and 10 is
		// off.
		if (GuideDelayScheduler.isAutoStartTask(restartTask)) {
			boolean curAutoStartEnabled = FeatureTracker.getInstance()
					.isEnabled(21);
			boolean bgPopupEnable = FeatureTracker.getInstance().isEnabled(10);
			if (curAutoStartEnabled && bgPopupEnable) {
				ToastUtil
						.showToast(PermissionsApplication.getAppContext().getString(
										R.string.d9));
				PermissionGuide3.sendShowSettingTipBroadcast();
			} else {
				Context appContext = PermissionsApplication.getAppContext();
				// Reads the same two feature states again to build the label list.
				boolean autoStartGranted = FeatureTracker.getInstance().isEnabled(21);
				boolean popupGranted = FeatureTracker.getInstance().isEnabled(10);
				Resources resources = getResources();
				toastTip = String
						.format(resources
										.getString(
												R.string.d8),
										(autoStartGranted ? ""
												: resources.getString(
														R.string.jm))
												+ (popupGranted ? ""
														: resources
																.getString(
																		R.string.jk)));
				Toast.makeText(appContext,
						toastTip, Toast.LENGTH_LONG).show();
				PermissionGuide3.sendDndCallContactFailBroadcast();
				PermissionGuide3.sendShowSettingTipBroadcast();
			}
			// One report is sent per enabled feature, independent of the toast shown.
			if (bgPopupEnable) {
				PermissionReport.report((byte) 0,(byte) 11,  1202, (byte) 2);
			}
			if (curAutoStartEnabled) {
				PermissionReport.report((byte) 0,(byte) 12,  1202, (byte) 2);
			}
		}
		// Tasks 11 and 13 and the isEmui5 pair 257/306 are handled on their own. Every other task,
		// auto-start tasks included, goes through the success bookkeeping below.
		if (restartTask == 11 || restartTask == 13) {
			if (AccessibilityHelper.isAccessibilityEnabled(getBaseContext())) {
				GuideManager.getInstance()
						.onPowerTip();
			}
		} else if (EmuiHelper.isEmui5()
				&& (restartTask == 257 || restartTask == 306)) {
			SettingsManager.getInstance();
			if (!SettingsManager.getBoolean(
					"permission_entered_autostart_page_emui",
					false)) {
				PermissionGuide3.sendMultTaskLockBroadcast();
			}
		} else {
			// Same task extra as restartTask, read again.
			int curTask = getIntent().getIntExtra(TASK, 0);
			boolean isSuccesss = false;
			if (GuideDelayScheduler.isBackgroundPopupTask(curTask)) {
				SettingsManager.getInstance();
				SettingsManager.putBoolean(
						"manual_opened_protect_app",
						true);
				SettingsManager.getInstance();
				SettingsManager.putBoolean(
						"permission_entered_protect_app_page",
						true);
				AccessibilityHelper.sendStat(false, 34);
				PermissionFlags
						.setMarked(
								20,
								true);
				isSuccesss = true;
			} else if (GuideDelayScheduler.isNotificationAccessTask(curTask)) {
				PermissionFlags.setMarked(19, true);
				isSuccesss = true;
			} else if (GuideDelayScheduler.isAppSettingsTask(curTask)) {
				SettingsManager.getInstance();
				SettingsManager.putBoolean(
						"manual_opened_auto_setup",
						true);
				SettingsManager.getInstance();
				SettingsManager.putBoolean(
						"permission_entered_auto_setup_page",
						true);
				AccessibilityHelper.sendStat(false, 34);
				// When this ROM-version check holds and FeatureTracker is ready, feature 4 decides
				// both the SDK switch and the stored flag. isSuccesss stays false, so the
				// guide-finish path below also runs.
				if (MiuiHelper.isMiuiV8() || MiuiHelper.isMiuiV9()) {
					FeatureTracker.getInstance();
					if (FeatureTracker.isReady()) {
						boolean autoStartEnabled = FeatureTracker.getInstance()
								.isEnabled(4);
						AccessibilityHelper.setSuperSdkEnabled(autoStartEnabled);
						SettingsManager.getInstance();
						SettingsManager.putBoolean(
								"permission_entered_auto_setup_page",
								autoStartEnabled);
						isSuccesss = false;
					} else {
						AccessibilityHelper.setSuperSdkEnabled(true);
						isSuccesss = true;
					}
				} else {
					AccessibilityHelper.setSuperSdkEnabled(true);
					isSuccesss = true;
				}
			} else if (GuideDelayScheduler.isProtectTask(curTask)) {
				SettingsManager.getInstance();
				SettingsManager
						.putBoolean(
								"permission_entered_high_power_page",
								true);
				PermissionFlags.setMarked(31,
								true);
				isSuccesss = true;
			} else if (GuideDelayScheduler.isSecurityCenterTask(curTask)) {
				// Task 356 counts as success but does not set the autostart-page flag.
				if (curTask != 356) {
					SettingsManager.getInstance();
					SettingsManager
							.putBoolean(
									"permission_entered_autostart_page_emui",
									true);
				}
				isSuccesss = true;
			}
			// Tasks that matched no branch, or took the ready path above, end the guide: a finish
			// broadcast, the notification-read permission state as an extra, and the checker
			// stopped.
			if (!isSuccesss) {
				PermissionGuideBroadcaster.getInstance().finishGuide();
				PermissionGuide3
						.sendGuideFinishWithExtra(
								"permission_is_open",
								RankProtectUtils
										.checkPermission(Constant.Permission.NOTIFICATION_READ));
				PermissionChecker.getInstance().stopChecker();
				// Extra lock broadcasts go only to tasks 301 and 302 when the single-guide setting
				// is false. The multi-page flag chooses between the task-lock and page-lock
				// broadcasts.
				if (EmuiHelper.isEmui5()) {
					SettingsManager.getInstance();
					if (!SettingsManager
							.getBoolean(
									"is_single_permission_guide_emui",
									true)
							&& (taskId == 301 || taskId == 302)) {
						SettingsManager.getInstance();
						if (SettingsManager
								.getBoolean(
										"permission_entered_mult_rerm_page_emui5x",
										false)) {
							SettingsManager.getInstance();
							if (!SettingsManager
									.getBoolean(
											"permission_entered_autostart_page_emui",
											false)) {
								PermissionGuide3.sendMultTaskLockBroadcast();
							}
						} else {
							PermissionGuide3.sendPermPageLockBroadcast();
						}
					}
				}
			}
		}
		// Tasks 1101 through 1114 all show the same long ja toast before finishing.
		if (restartTask == 1101 || restartTask == 1102 || restartTask == 1103
				|| restartTask == 1107 || restartTask == 1108
				|| restartTask == 1109 || restartTask == 1104
				|| restartTask == 1105 || restartTask == 1106
				|| restartTask == 1110 || restartTask == 1111
				|| restartTask == 1112 || restartTask == 1113
				|| restartTask == 1114) {
			Toast
					.makeText(this, R.string.ja,
							Toast.LENGTH_LONG)
					.show();
		}
		finishTask();
		Log.d("PermissionGuideRouting", "onRestart");
	}

	/**
	 * Besides finishing, it hides all overlays and removes handler message 1, so no guide appears
	 * after the activity is gone.
	 */
	final void finishTask() {
		finish();
		releaseGuides();
		handler.removeMessages(1);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Action 0 is MotionEvent.ACTION_DOWN. Any touch on this activity's own window reports and
		// finishes, and returning false leaves the event unconsumed.
		if (event.getAction() == 0) {
			PermissionReport.report((byte) 0, (byte) 0,1001, (byte) 2);
			finishTask();
		}
		return false;
	}

	/**
	 * The first resume after onCreate has paused false, so the message posted by handleIntent
	 * survives. Any resume after a pause removes pending message 1.
	 */
	protected void onResume() {
		super.onResume();
		if (paused) {
			handler.removeMessages(1);
		}
		paused = false;
	}

	/**
	 * Needs a host version code of at least 40150000, where a null HostInfo never qualifies. It
	 * also needs an SDK below 25 or accessibility enabled, and no tips window yet. The window is
	 * only created here; showTipsTutorialWindow shows it later, and the null check keeps the
	 * receiver from being registered twice.
	 */
	final void showTipsWindow(int type) {
		boolean canShow = false;
		HostInfo hostInfo = HostVersions.getHostInfo();
		if (hostInfo != null && hostInfo.getVersionCode() >= 40150000) {
			canShow = true;
		}
		if (canShow && (Build.VERSION.SDK_INT < 25 || AccessibilityHelper
				.isAccessibilityEnabled(PermissionsApplication.getAppContext()))
				&& tipsTutorialWindow == null) {
			try {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter
						.addAction(ACTION_SHOW_TIPS_TUTORIAL_WINDOW);
				intentFilter
						.addAction(ACTION_DISMISS_TIPS_TUTORIAL_WINDOW);
				intentFilter.addAction(ACTION_SHOW_GUIDE);
				registerReceiver(tipsReceiver, intentFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}
			tipsTutorialWindow = new TipOverlay(type);
		}
	}

	/**
	 * Only hides the window and keeps the field, so showTipsWindow will not create or register
	 * again for this activity.
	 */
	final void dismissTipsWindow() {
		if (tipsTutorialWindow != null && tipsTutorialWindow.isShowing()) {
			tipsTutorialWindow.hide();
		}
	}
}
