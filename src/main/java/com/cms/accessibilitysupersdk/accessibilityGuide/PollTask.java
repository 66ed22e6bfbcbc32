/*
 * Checks the accessibility service from the timer thread. When it is enabled, the task cancels its
 * own timer and posts the callback to the main looper.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.content.Context;

import java.util.TimerTask;

final class PollTask extends TimerTask {
	private Context context;
	final AccessibilityServicePoller owner;

	PollTask(AccessibilityServicePoller owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void run() {
		if (AccessibilityServicePoller.isAccessibilityServiceEnabled(context)) {
			// Stopping first ends the schedule, so the callback is posted once for each start().
			owner.stop();
			AccessibilityServicePoller.mainHandler.post(new PollCallbackRunner(this));
		}
	}
}
