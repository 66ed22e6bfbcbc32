package com.cms.plugin.permissions.accessibility;

/**
 * 无障碍功能引导的回调方法
 */
public interface AccessibilityGuideListener {

	/**
	 * 引导完成时的事件
	 */
	void onFinished();
}
