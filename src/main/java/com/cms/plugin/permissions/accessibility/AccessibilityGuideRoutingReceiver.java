/*
 * Listens for the guide-finished broadcast and, for a fixed set of scene codes, calls
 * AccessibilityGuideManager.finishedListener. Any finish broadcast, whatever its scene, also calls
 * RankProtectManager.updateImmediately and then the manager's toggleReceiver(context, false). An
 * isRegistered flag makes repeated register or unregister calls do nothing extra.
 */
package com.cms.plugin.permissions.accessibility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.cms.plugin.permissions.common.log.DebugMode;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectManager;

/**
 * 接收Guide（路由）的反馈消息(引导完成的消息)
 * 
 */
final class AccessibilityGuideRoutingReceiver extends BroadcastReceiver {

	private boolean isRegistered = false;

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null)
			try {
				if (intent.getAction() != null) {
					String action = intent.getAction();
					// A missing scene extra reads as 0, which is not among the notified scenes.
					int scene = intent.getIntExtra(
							"action_intent_extra_scene", 0);
					if (DebugMode.debugEnabled)
						DebugMode.logInfo(AccessibilityGuideManager.TAG,
								"AccessibilityGuideRoutingReceiver onReceive scene: "
										+ scene);
					// Any other action returns here, before toggleReceiver, so the receiver stays
					// registered.
					if (action.equals("action_finished_accessibility_guide")) {
						if (DebugMode.debugEnabled)
							DebugMode.logInfo(AccessibilityGuideManager.TAG,
									"doFinishedAccessibilityGuide scene: "+
									scene);
						// Scenes 4, 5, 10, 40 to 47 and 56 to 58 call onFinished. All other scenes
						// skip the callback but still reach the update and teardown below.
						switch (scene) {
						case 40:
						case 41:
						case 42:
						case 43:
						case 44:
						case 45:
						case 46:
						case 47:
						case 4:
						case 5:
						case 10:
						case 56:
						case 57:
						case 58:
							if (AccessibilityGuideManager.finishedListener != null)
								AccessibilityGuideManager.finishedListener
										.onFinished();
							
							break;
						default:
						}
						RankProtectManager.updateImmediately();
					} else return;
					AccessibilityGuideManager.toggleReceiver(context, false);
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			}
	}


	/**
	 * 注册广播接收器
	 * 
	 * @param paramContext
	 */
	public final void register(Context paramContext) {
		// The flag is set before registerReceiver. If registration throws, the flag still reads
		// true, and a later unregister attempts unregisterReceiver and logs the failure.
		if (!isRegistered) {
			isRegistered = true;
			IntentFilter localIntentFilter = new IntentFilter();
			localIntentFilter.addAction("action_finished_accessibility_guide");
			try {
				// From API 33 (TIRAMISU), registration uses RECEIVER_NOT_EXPORTED, so broadcasts
				// from other apps do not reach it. Older versions use the two-argument overload.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					paramContext.registerReceiver(this, localIntentFilter, Context.RECEIVER_NOT_EXPORTED);
				} else {
					paramContext.registerReceiver(this, localIntentFilter);
				}
			} catch (Throwable localThrowable) {
				DebugMode.debug(AccessibilityGuideManager.TAG,
						"RegisterReceiver Error!", localThrowable);
			}
		}
	}


	/**
	 * 注销广播接收器
	 * 
	 * @param context
	 */
	public final void unregister(Context context) {
		// The flag is cleared before the call, so a failing unregisterReceiver is logged and not
		// retried.
		if (isRegistered) {
			isRegistered = false;
			try {
				context.unregisterReceiver(this);
			} catch (Throwable localThrowable) {
				DebugMode.debug(AccessibilityGuideManager.TAG,
						"UnRegisterReceiver Error!", localThrowable);
			}
		}
	}
}
