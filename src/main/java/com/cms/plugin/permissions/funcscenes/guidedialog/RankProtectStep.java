/*
 * Guide step for rank protection. onShow records the advanced-guide display and reports codes
 * 19/1/0. onConfirm reports 19/2/0 first, then picks a ProtectGuideDispatcher path. When
 * EmuiHelper.isEmui8 is true, that path gets a one-item list holding only AUTO_SETUP, without
 * accessibility.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.ProtectGuideDispatcher;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.common.rom.EmuiHelper;

import java.util.ArrayList;

final class RankProtectStep implements GuideStep {

	private Context context;

	RankProtectStep(Context context) {
		this.context = context;
	}

	@Override
	public void onShow() {
		PermissionGuideDispatcher.recordAdvancedGuideShown();
		AutoSceneClickReport.reportSceneClickWithRom((byte) 19, (byte) 1, 0);
	}

	@Override
	public void onConfirm() {
		AutoSceneClickReport.reportSceneClickWithRom((byte) 19, (byte) 2, 0);
		if (EmuiHelper.isEmui8()) {
			// Skipped once permission_entered_autostart_page_emui is true, so on that branch no
			// guide starts and the confirm-dialog flag is left unchanged.
			if (!SettingsManager.getInstance().getBoolean("permission_entered_autostart_page_emui", false)) {
				final ArrayList dialogList = new ArrayList<>();
				dialogList.add(Constant.Permission.AUTO_SETUP);
				ProtectGuideDispatcher.guideWithoutAccessibility(context, dialogList);
				// Marks that an auto-start confirm dialog should be shown, and is set only after
				// the guide has been started.
				SettingsManager.getInstance().putBoolean("should_show_auto_start_confirm_dialog", true);
			}
		} else {
			// Other ROMs get the full permission list, with accessibility only when
			// canGuideWithAccessibility returns true.
			if (ProtectGuideDispatcher.canGuideWithAccessibility(context)) {
				ProtectGuideDispatcher.guideWithAccessibility(context, PermissionGuideDispatcher.getPermissionList());
			} else {
				ProtectGuideDispatcher.guideWithoutAccessibility(context, PermissionGuideDispatcher.getPermissionList());
			}
		}
	}

}
