/*
 * Static helpers for floating-window code. A popup counts as disabled whenever OverlayChecker
 * reports no overlay permission. The external storage root is returned only while storage is
 * mounted. An app's icon is loaded through PackageManager by package name.
 */
package com.common.controls.window;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.common.rom.OverlayChecker;

public final class WindowPopUtil {



	/**
	 * This is simply the negation of OverlayChecker.hasOverlayPermission, so true means a popup
	 * should not be shown.
	 */
	public static boolean isPopupDisabled(Context context) {
		boolean result = false;
		if(!OverlayChecker.hasOverlayPermission(context))
		{
			result = true;
		}
		return result;
	}
	
	
	/**
	 * 获取sd卡路径
	 */
	public static String getSdcardPath() {
		String ex_path = "";
		try{
			ex_path = Environment.getExternalStorageState();
		}catch(Exception e){
		}
		
		// If reading the state throws, the state stays unmatched and null is returned, just as for
		// unmounted storage, so callers must handle null.
		if (ex_path.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}else {
			
			Log.e("WindowPopUtil", "====没有sdcard读写权限");
			return null;
		}
	}
	
	
	/**
	 * 	Description:  通过包名，获取app的icon
	 */
	public static Drawable getAppIcon(Context context, String pkgName){
		// Stays null when the package is not installed, so callers get null instead of an
		// exception.
		Drawable icon = null;
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
			icon = info.loadIcon(pm); 
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return icon;
	}
}
