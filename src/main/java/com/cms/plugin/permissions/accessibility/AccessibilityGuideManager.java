/*
 * Starts the accessibility guide and passes its completion to one caller-supplied listener held in
 * a static field. startGuide stores that listener, replaces any registered
 * AccessibilityGuideRoutingReceiver with a new one, and then asks AccessibilityGuideRoutingService
 * to run the load action. sendFinishedBroadcast sends the finish broadcast that this receiver
 * listens for. The receiver calls the listener for certain scenes and then tears itself down
 * through toggleReceiver. Because the receiver and listener are static, a second startGuide
 * replaces the first guide's listener.
 */
package com.cms.plugin.permissions.accessibility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.accessibilitysupersdk.util.DeviceStateUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.log.DebugMode;
import com.common.rom.MiuiHelper;

public class AccessibilityGuideManager {

	final static String TAG = AccessibilityGuideManager.class.getSimpleName();

	private static AccessibilityGuideRoutingReceiver guideReceiver;

	static AccessibilityGuideListener finishedListener;

	public static boolean isLocalEnabled(Context paramContext) {
		boolean bool = AccessibilityEventManager
				.getInstance(paramContext.getApplicationContext()).isSupported(
						paramContext);
		DebugMode.logInfo("AccessibilityGuideManager", "isLocalEnable: "
				+ bool);
		return bool;
	}

	/**
	 * Returns true only when both the locale check and isMiuiV7 pass. The locale check runs first
	 * and short-circuits.
	 */
	public static boolean isAccessibilityEnabled() {
		return (DeviceStateUtils.isChineseLocale(PermissionsApplication.getAppContext()))
				&& (MiuiHelper.isMiuiV7());
	}

	/**
	 * Exceptions while building or sending the intent are caught and printed, not passed to the
	 * caller.
	 */
	public static void sendFinishedBroadcast(Context context, int scene) {
		try {
			Intent localIntent = new Intent();
			localIntent.setAction("action_finished_accessibility_guide");
			localIntent.putExtra("action_intent_extra_scene", scene);
			context.sendBroadcast(localIntent);
			if (DebugMode.debugEnabled)
				DebugMode.logInfo(TAG,
						"finishedAccessibilityGuide send broadcast scene: "
								+ scene);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Both overloads follow the same steps. This one passes needModuleEnabled with no extras; the
	 * Bundle overload passes extraInfo with needModuleEnabled set to false.
	 */
	public static void startGuide(Context context, int scene,
			String filePackageName, boolean needModuleEnabled,
			AccessibilityGuideListener listener) {
		finishedListener = listener;

		toggleReceiver(context, true);

		AccessibilityGuideRoutingService.doAction(context,
				"com.cms.plugin.permissions.action_start_accessibility_guide_load", scene,
				filePackageName, needModuleEnabled, null);
	}

	public static void startGuide(Context context, int scene,
			String filePackageName, Bundle extraInfo,
			AccessibilityGuideListener listener) {
		finishedListener = listener;

		toggleReceiver(context, true);

		AccessibilityGuideRoutingService.doAction(context,
				"com.cms.plugin.permissions.action_start_accessibility_guide_load", scene,
				filePackageName, false, extraInfo);
	}

	/**
	 * 监听用户的反馈
	 * 
	 * @param context
	 * @param enable
	 *            :为真时，注册新的接收器，用来监听用户的反馈
	 */
	static void toggleReceiver(Context context, boolean enable) {
		// An existing receiver is unregistered and cleared only when context is non-null. enable
		// then decides whether a fresh receiver is registered, so toggleReceiver(context, false)
		// only tears down.
		if (guideReceiver != null && context != null) {
			guideReceiver.unregister(context);
			guideReceiver = null;
		}
		if (enable) {
			guideReceiver = new AccessibilityGuideRoutingReceiver();
			guideReceiver.register(context);
		}
	}
	
	/**
	 * Returns true while a guide receiver exists or when the stored setting
	 * check_if_do_permission_guide is true. The setting is read only when there is no receiver.
	 */
	public static boolean shouldShowPermissionGuide() {
		boolean flag = false;
		if (AccessibilityGuideManager.guideReceiver != null)
			flag = true;
		else {
			SettingsManager.getInstance();
			if (SettingsManager.getBoolean("check_if_do_permission_guide",
					false))
				flag = true;
		}
		return flag;
	}

}
