/*
 * Links an accessibility controller session to the routing service. Constructing it tells
 * PermissionGuideBroadcaster that a guide has started. onPause reports the stored scene back to
 * the service and then marks the guide as finished.
 */
package com.cms.plugin.permissions.accessibility;

import android.content.Context;

import com.cms.accessibilitysupersdk.core.BaseAccessibilityController;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.plugin.permissions.processwatcher.PermissionGuideBroadcaster;

/**
 * 1. 无障碍功能引导的结束事件
 * 
 */
final class AccessibilityGuideSession extends BaseAccessibilityController {

	private AccessibilityGuideRoutingService service;
	
	/**
	 * 引导完成时回传的场景
	 */
	private int scene;

	public AccessibilityGuideSession(AccessibilityGuideRoutingService service,
			Context context, SessionState state) {
		super(context, state);
		this.service = service;
		PermissionGuideBroadcaster.getInstance().startGuide();
	}

	/**
	 * If this is never called, scene stays 0 and onPause reports 0.
	 */
	public final void setScene(int scene) {
		this.scene = scene;
	}
	@Override
	public final void onPause() {
		service.onFinishedAccessibilityGuide(scene);
		PermissionGuideBroadcaster.getInstance().finishGuide();
	}

	@Override
	public final void onTick() {
	}
}
