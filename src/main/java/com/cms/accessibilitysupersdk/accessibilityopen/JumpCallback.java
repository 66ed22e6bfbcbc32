package com.cms.accessibilitysupersdk.accessibilityopen;

/**
 * Invoked on the timer thread when the service turns on, only if should_callback was true.
 */
public interface JumpCallback {
	public void onComplete();
}
