/*
 * Contract for a guide step: onShow is called when it is displayed and onConfirm when the user
 * accepts.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

interface GuideStep {

	void onShow();

	/** 用户点击引导 */
	void onConfirm();
}
