/*
 * Decides whether the app may show overlay windows. Devices matching none of the listed MIUI,
 * EMUI, Flyme, ColorOS or Smartisan checks get true without any test. MIUI uses the AppOpsUtil
 * overlay check and listed EMUI versions use its popup check. Other listed ROMs query the app-op
 * by reflection on API 19 and above, or test an application flag bit below it.
 */
package com.common.rom;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import com.common.utils.AppOpsUtil;
import com.common.utils.DeviceInfo;

import java.lang.reflect.Method;

public final class OverlayChecker
{
	public static boolean hasOverlayPermission(Context context)
	{
		boolean needsCheck = (MiuiHelper.isMiuiDetected()) || (EmuiHelper.isEmui23()) || (EmuiHelper.isEmui30Or31()) || (EmuiHelper.isEmui4Or5()) || (EmuiHelper.isEmui8()) || (EmuiHelper.isEmui9()) || (FlymeHelper.isFlymeAtLeast45Checked()) || (ColorOsPermissions.isColorOs2()) || (ColorOsPermissions.isColorOs5()) || (ColorOsPermissions.isColorOs21Or3()) || (DeviceInfo.isSmartisanYq601());

		if (needsCheck) {
			if (MiuiHelper.isMiuiDetected()) {
				return !AppOpsUtil.isOverlayForbidden(context);
			}
			// Uses isEmui80, not isEmui8, so an "EmotionUI_8.1" build passes needsCheck but skips
			// this branch and reaches checkOverlayOp.
			if ((EmuiHelper.isEmui23()) || (EmuiHelper.isEmui30Or31()) || (EmuiHelper.isEmui80()) || (EmuiHelper.isEmui4Or5()) || (EmuiHelper.isEmui9())) {
				return !AppOpsUtil.isPopupForbidden(context);
			}
			if (isApiAtLeast19()) {
				return checkOverlayOp(context);
			}
			// 134217728 equals 0x8000000, so this is true only when that bit is set.
			return (context.getApplicationInfo().flags & 0x8000000) == 134217728;
		}
		return true;
	}

	@TargetApi(19)
	private static boolean checkOverlayOp(Context context)
	{
		if (isApiAtLeast19()) {
			try {
				AppOpsManager localAppOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);

				Method checkOpMethod = localAppOpsManager.getClass().getDeclaredMethod("checkOp", new Class[] { Integer.TYPE, Integer.TYPE, String.class });
				// Invokes checkOp with op 24, Binder's calling uid and this package; a mode of 0
				// counts as allowed. Exceptions are logged and yield false.
				int result = ((Integer)checkOpMethod.invoke(localAppOpsManager, new Object[] { Integer.valueOf(24), Integer.valueOf(Binder.getCallingUid()), context.getPackageName() })).intValue();
				return result == 0;
			}
			catch (Exception ex)
			{
				Log.e("HJW", String.valueOf(ex.getMessage()));
			}
		} else {
			Log.e("HJW", "Below API 19 cannot invoke!");
		}
		return false;
	}

	private static boolean isApiAtLeast19() {
		return Build.VERSION.SDK_INT >= 19;
	}
}
