/*
 * Accessibility guide step. onShow records the advanced-guide display and reports codes 4/1 with
 * the current scene permission code. onConfirm stores open entry 120, then hands off to
 * PermissionGuideDispatcher when VivoRomUtils.isIqooSecureVersion4x is true, or else starts
 * AccessibilityGuideManager's guide. It reports 4/2 last.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.report.AutoSceneClickReport;

/** 无障碍权限引导实现 */
final class AccessibilityStep implements GuideStep {

	private Context context;
	private boolean fromSettings;

	AccessibilityStep(Context context, boolean fromSettings) {
		this.context = context;
		this.fromSettings = fromSettings;
	}

	@Override
	public void onShow() {
		PermissionGuideDispatcher.recordAdvancedGuideShown();
		AutoSceneClickReport.reportSceneClickWithRom((byte) 4, (byte) 1, AutoSceneClickReport.getScenePermissionCode());
	}

	@Override
	public void onConfirm() {
		NotificationSettings.getInstance().setLastestOpenEntry(120);
		// The branches are exclusive, and the confirm report below runs after whichever one was
		// taken.
		if (VivoRomUtils.isIqooSecureVersion4x(context)) {
			PermissionGuideDispatcher.handleAccessibilityGuide();
		} else {
			AccessibilityGuideManager.startGuide(context, 6,
					"15", fromSettings, null);
		}
		AutoSceneClickReport.reportSceneClickWithRom((byte) 4, (byte) 2, AutoSceneClickReport.getScenePermissionCode());
	}

}
