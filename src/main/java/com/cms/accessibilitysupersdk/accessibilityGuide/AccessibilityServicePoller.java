/*
 * Checks on a Timer thread, once per second, whether one particular accessibility service is
 * listed as enabled in secure settings. When it is, the poller stops itself and runs the supplied
 * callback on the main thread through mainHandler. start() cancels any earlier timer first, so
 * each poller runs at most one schedule.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Timer;
import java.util.TimerTask;

public final class AccessibilityServicePoller {
	/**
	 * Main-thread handler that PollTask uses to move the callback off the timer thread.
	 */
	final static Handler mainHandler = new Handler(Looper.getMainLooper());
	Runnable callback;
	private Timer timer;
	private TimerTask timerTask;
	private static long period = 1000L;


	public AccessibilityServicePoller(Runnable callback) {
		this.callback = callback;
	}

	public void start(Context context) {
		stop();

		timer = new Timer();
		timerTask = new PollTask(this, context);
		// The first check runs at once (delay 0) and then repeats every period milliseconds.
		timer.schedule(timerTask, 0, period);
	}

	public void stop() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}

		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Returns true only when the accessibility-enabled flag is 1 and the colon-separated list of
	 * enabled services contains packageName/ followed by the fixed service class, compared
	 * ignoring case. A null context, a missing setting or a null list each give false.
	 */
	public static boolean isAccessibilityServiceEnabled(final Context context) {
		boolean status = false;
		if (null != context) {

			int accessibilityEnabled = 0;
			try {
				accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ACCESSIBILITY_ENABLED);
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();

			}

			final String s = context.getPackageName() + "/" + "ks.cm.antivirus.applock.accessibility.AppLockAccessibilityService";

			if (accessibilityEnabled == 1) {
				TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
				String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
				if (null != settingValue) {
					mStringColonSplitter.setString(settingValue);
					while (mStringColonSplitter.hasNext()) {
						String componentName = mStringColonSplitter.next();
						if (componentName.equalsIgnoreCase(s)) {
							status = true;
							break;
						}
					}
				}
			}

		}
		return status;
	}

}
