/*
 * Runs the poller's callback on the main thread on behalf of a PollTask.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

final class PollCallbackRunner implements Runnable {
	private PollTask task;
	PollCallbackRunner(PollTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.owner.callback.run();
	}
}
