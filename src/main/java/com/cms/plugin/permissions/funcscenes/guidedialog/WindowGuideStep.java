/*
 * GuideCallback that, once onFinished is called, opens the accessibility page through
 * PermissionGuideDispatcher with the stored context and fromSettings flag.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;

import com.cms.plugin.permissions.guide.GuideCallback;

final class WindowGuideStep implements GuideCallback {

	private Context context;
	private boolean fromSettings;

	WindowGuideStep(Context context, boolean fromSettings) {
		this.context = context;
		this.fromSettings = fromSettings;
	}

	@Override
	public void onFinished() {
		PermissionGuideDispatcher.openAccessibilityPage(context, fromSettings);
	}

}
