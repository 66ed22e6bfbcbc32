/*
 * Fills a SessionState with two titled groups of PermissionItem entries for the guide, using one
 * fixed item set per ROM check. The ROM checks run in a fixed order and only the first match
 * applies, so a device that passes several checks gets the earliest branch. Every branch ends with
 * setDismissed(false) on the state. Numeric ids and boolean flags are passed to PermissionItem as
 * they stand.
 */
package com.cms.plugin.permissions.accessibility;

import android.content.Context;

import com.cms.accessibilitysdk.activities.OpenPermissionFacadeActivity;
import com.cms.accessibilitysupersdk.core.PermissionItem;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.GioneeHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.SamsungDeviceUtils;

import java.util.ArrayList;
import java.util.List;

public final class AccessibilityGuideItemsBuilder {

	/**
	 * isFileScene picks the title pair: true uses i_ and ia, false uses ib and ic. Index 0 titles
	 * the first group and index 1 the second.
	 */
	public static void setupGuideItems(Context context, SessionState sessionState, boolean isFileScene) {
		// 引导页面的两个分组
		String[] groupTitles = new String[] {
			context.getResources().getString(isFileScene ? R.string.i_ : R.string.ib),
			context.getResources().getString(isFileScene ? R.string.ia : R.string.ic) };

		if (MiuiHelper.isMiuiV7OrLater()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(1, true));
			items.add(new PermissionItem(2, true));
			sessionState.addGroup(groupTitles[0], items);

			items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(14, false));
			items.add(new PermissionItem(15, false));
			items.add(new PermissionItem(21, false));
			items.add(new PermissionItem(20, false));
			items.add(new PermissionItem(30, false));
			items.add(new PermissionItem(22, false));
			sessionState.addGroup(groupTitles[1], items);
			sessionState.setDismissed(false);

		} else if (EmuiHelper.isEmui30Or31Check()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(1, true));
			items.add(new PermissionItem(2, true));
			items.add(new PermissionItem(15, true));
			items.add(new PermissionItem(20, true));
			sessionState.addGroup(groupTitles[0], items);

			items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(30, false));
			sessionState.addGroup(groupTitles[1], items);
			sessionState.setDismissed(false);

		} else if (ColorOsPermissions.isColorOs3()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(37, false));
			// This id is computed at run time by PermissionGuide3.getPermissionPageFlag instead of
			// being a fixed number.
			items.add(new PermissionItem(PermissionGuide3.getPermissionPageFlag(), true));
			items.add(new PermissionItem(2, true));
			items.add(new PermissionItem(15, true));
			// Item 41 is added only when isUseOppoAccessibilityActivity holds, so this first group
			// has five or six items.
			if (OpenPermissionFacadeActivity.isUseOppoAccessibilityActivity()) {
				items.add(new PermissionItem(41, true));
			}
			items.add(new PermissionItem(14, true));
			sessionState.addGroup(groupTitles[0], items);

			items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(19, false));
			items.add(new PermissionItem(31, false));
			items.add(new PermissionItem(35, false));
			sessionState.addGroup(groupTitles[1], items);
			sessionState.setDismissed(false);

		} else if (VivoRomUtils.isVivoOs20To3()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(1, true));
			items.add(new PermissionItem(30, true));
			sessionState.addGroup(groupTitles[0], items);

			items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(15, false));
			items.add(new PermissionItem(40, false));
			items.add(new PermissionItem(42, false));
			sessionState.addGroup(groupTitles[1], items);
			sessionState.setDismissed(false);

		} else if (SamsungDeviceUtils.isSamsungSupported(PermissionsApplication.getAppContext())) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(36, true));
			items.add(new PermissionItem(30, true));
			sessionState.addGroup(groupTitles[0], items);

			items = new ArrayList<PermissionItem>();
			// The second group has a single item, and its id comes from getDisplayMode.
			items.add(new PermissionItem(SamsungDeviceUtils.getDisplayMode(PermissionsApplication.getAppContext()), true));
			sessionState.addGroup(groupTitles[1], items);
			sessionState.setDismissed(false);

		} else if (GioneeHelper.isGioneeLollipop()) {
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(1, true));
			items.add(new PermissionItem(30, true));
			items.add(new PermissionItem(38, false));

			List<PermissionItem> secondItems = new ArrayList<PermissionItem>();
			secondItems.add(new PermissionItem(14, false));
			secondItems.add(new PermissionItem(15, true));
			secondItems.add(new PermissionItem(40, false));
			
			// For isAmigo5, one item is appended to the first list and two to the second, making
			// four and five items. The groups are added to the state only after this, so the extra
			// items land at the ends.
			if (GioneeHelper.isAmigo5()) {
				items.add(new PermissionItem(2, true));
				secondItems.add(new PermissionItem(45, false));
				secondItems.add(new PermissionItem(14, false));
			}
			
			sessionState.addGroup(groupTitles[0], items);
			sessionState.addGroup(groupTitles[1], secondItems);
			sessionState.setDismissed(false);

		} else {
			// In the fallback branch, the first group gets one item through addItem instead of
			// addGroup. The second group lists five items, all flagged false.
			sessionState.addItem(groupTitles[0], new PermissionItem(1, true));
			List<PermissionItem> items = new ArrayList<PermissionItem>();
			items.add(new PermissionItem(14, false));
			items.add(new PermissionItem(15, false));
			items.add(new PermissionItem(21, false));
			items.add(new PermissionItem(20, false));
			items.add(new PermissionItem(2, false));
			sessionState.addGroup(groupTitles[1], items);
			sessionState.setDismissed(false);
		}
	}
}
