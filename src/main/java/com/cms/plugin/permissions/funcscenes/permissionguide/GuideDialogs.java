/*
 * Static helpers for permission-guide UI. showAccessibilityGuide either runs a tutorial or dialog
 * through adapter callbacks or goes straight to finishAccessibilityGuide, which may report and
 * then forwards the click. showConfirmDialog wires key, body and action clicks to this package's
 * listeners. showPopup places a popup beside an anchor near the right screen edge.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.commands.HostBridge;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.funcscenes.guidedialog.GuideTextBuilder;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;
import com.common.rom.ColorOsPermissions;

public final class GuideDialogs {

	/** 按条件先展示引导，否则直接继续 */
	static void showAccessibilityGuide(Context context, View.OnClickListener listener, View view) {
		// When a pre-guide is needed, the caller's listener and view go to an adapter instead of
		// being invoked here: a notify tutorial with the reorder-tasks permission, otherwise a
		// default-titled AccessibilityGuideDialog.
		if (GuideHelper.needsOppoAuxiliaryGuide()) {
			if (GuideHelper.hasReorderTasksPermission(context)) {
				GuideHelper.startNotifyTutorial(context, new GuideCallbackAdapter(context, listener, view));
			} else {
				AccessibilityGuideDialog guideDialog = new AccessibilityGuideDialog(context,
						new AccessibilityCallbackAdapter(context, listener, view));
				guideDialog.useDefaultTitle();
				guideDialog.show();
			}
		} else {
			finishAccessibilityGuide(context, listener, view);
		}
	}
	
	/**
     * 是否需要进行权限引导功能说明
     */
    public static boolean shouldShowGuide() {
        // All five conditions must hold. Both stored flags default to false, so before they are
        // ever written this returns false.
        return ColorOsPermissions.isColorOs3()
        		&& SettingsManager.getInstance().getBoolean("cms_not_first_open_tag", false)
        		&& SettingsManager.getInstance().getBoolean("advanced_permission_guide_v7above", false)
                && !NotifyListenerUtil.isNotificationListenerEnabled()
                && !SettingsManager.getInstance().getBoolean("user_click_oppo_permissiondlg_no_remind",false);
    }

	static void finishAccessibilityGuide(Context context, View.OnClickListener listener, View view) {
		// Reports 14/5/9 only when no guide is required and accessibility is locally enabled; a
		// non-null listener is called either way.
		if (!AccessibilityCompat.isGuideRequired() && AccessibilityGuideManager.isLocalEnabled(context)) {
			AutoSceneClickReport.reportSceneClickWithRom((byte) 14, (byte) 5, 9);
		}
		if (listener != null) {
			listener.onClick(view);
		}
	}
    
	/** 
	 * 扫描主页权限提示对话框
	 * @return 总是返回 true
	 */
	public static boolean showConfirmDialog(final Context context,
			final View.OnClickListener listener,
			final View.OnClickListener superscan){
		AutoSceneClickReport.reportSceneClickWithRom((byte) 5,
				(byte) 1, AutoSceneClickReport.getScenePermissionCode());
		final NoticeDialogApi dialog = new DialogWrapper(context, 13);
		dialog.setTitleText(Html.fromHtml(context.getString(R.string.kf)));
        dialog.setMessage(GuideTextBuilder.buildGuideText());
		dialog.setActionText(context.getString(R.string.kd));
        dialog.setSubtitleText(context.getString(R.string.ke));
        // Back key dismisses this same dialog. Body clicks go through ScanTipsClickListener with
        // listener, and action clicks through LoggedClickListener with superscan; each also
        // receives the dialog.
        dialog.setOnKeyListener(new BackKeyCloseListener(dialog));
        dialog.setOnClickListener(new ScanTipsClickListener(listener, dialog));
        dialog.setActionClickListener(new LoggedClickListener(superscan, dialog));
		dialog.show();
		// Always true, so the result cannot tell whether the dialog appeared.
		return true;
	}

	/**
	 * Returns null and shows nothing when the activity is null, finishing, or (on API 17+)
	 * destroyed, or when inflation fails. Otherwise it returns the popup, already shown.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static PopupWindow showPopup(Activity activity, ViewGroup anchor, String toAppName) {
		// isDestroyed exists only from API 17, so older releases check null and finishing alone.
		if (Build.VERSION.SDK_INT >= 17) {
			if (activity == null || activity.isFinishing() || activity.isDestroyed())
				return null;
		}else if (activity == null || activity.isFinishing()) {
			return null;
		}

		View popView = null;
		// On failure the host is bound and inflation retried once; if that also fails, the first
		// error is reported and null returned.
		try {
			popView = LayoutInflater.from(activity).inflate(R.layout.by, null);
		} catch (Throwable e) {
			HostBridge.bindHost(activity);
			try {
				popView = LayoutInflater.from(activity).inflate(R.layout.by, null);
			} catch (Throwable throwable) {
				HostBridge.reportHostError(activity, e);
				return null;
			}
		}

		if (popView == null) {
			return null;
		}
		View arrow = popView.findViewById(R.id.j8);
		TextView rom = (TextView) popView.findViewById(R.id.j7);
		rom.setText(PermissionsApplication.getAppContext().getString(R.string.kg, toAppName));
		PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popView.getViewTreeObserver().addOnGlobalLayoutListener(new AnchorArrowLayoutListener(anchor, popView, arrow));
		popWindow.setBackgroundDrawable(new ColorDrawable());
		popWindow.setOutsideTouchable(true);
		popWindow.setTouchInterceptor(new ConsumeTouchListener());
		int[] popCache = new int[2];
		int[] locationOnScreen = new int[2];
		anchor.getLocationOnScreen(locationOnScreen);
		int androidPermissionTitleViewHeight = anchor.getHeight();
		int screenHeight = anchor.getContext().getResources().getDisplayMetrics().heightPixels;
		Context ctx = anchor.getContext();
		// Fallback width used if the anchor's context, resources or display metrics are null.
		int screenWidth = 480;
		if (ctx != null && ctx.getResources() != null && ctx.getResources().getDisplayMetrics() != null) {
			screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
		}
		boolean isFlip;
		// Zero specs are UNSPECIFIED, so the measured size is the popup's natural wrap-content
		// size.
		popView.measure(0, 0);
		int popHeight = popView.getMeasuredHeight();
		int popWidth = popView.getMeasuredWidth();
		// Flips above when the space below is short: screen 1920, anchor top 1700, height 100
		// leaves 120; a 200-high popup gets y = 1500, else y = 1800.
		if ((screenHeight - locationOnScreen[1] - androidPermissionTitleViewHeight) < popHeight) {
			isFlip = true;
		} else {
			isFlip = false;
		}
		if (isFlip) {
			popCache[0] = screenWidth - popWidth;
			popCache[1] = locationOnScreen[1] - popHeight;
		} else {
			popCache[0] = screenWidth - popWidth;
			popCache[1] = locationOnScreen[1] + androidPermissionTitleViewHeight;
		}
		// Both cases right-align with a 50 px margin: width 1080, popup 400 gives x = 630.
		popCache[0] = popCache[0] - 50;
		popWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, popCache[0], popCache[1]);
		return popWindow;
	}
}
