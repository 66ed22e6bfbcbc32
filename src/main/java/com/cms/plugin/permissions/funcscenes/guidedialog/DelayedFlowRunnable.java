/*
 * Runnable that blocks its thread for eight seconds, then shows the default guide; an interrupt
 * only cuts the wait short.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

/** 延时后显示默认引导 */
final class DelayedFlowRunnable implements Runnable {

	@Override
	public void run() {
		try {
			Thread.sleep(8000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PermissionGuideDispatcher.showDefaultGuide();
	}

}
