/*
 * Detects Gionee devices from the brand and the Amigo 5 build from the display id, and builds
 * Intents for the Gionee soft manager screens. Only the soft manager intent is checked for
 * resolvability.
 */
package com.common.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.common.utils.SystemProperties;

public final class GioneeHelper
{
	/**
	 * Read once at class load; isAmigo5 searches it case-sensitively.
	 */
	private static final String displayId = SystemProperties.get("ro.build.display.id", "unkown");

	public static boolean isGionee()
	{
		// Lowercasing the brand lets "GIONEE" or "Gionee" match.
		return Build.BRAND.toLowerCase().contains("gionee");
	}

	public static boolean isGioneeLollipop()
	{
		return (isGionee()) && (Build.VERSION.SDK_INT >= 21);
	}

	public static boolean isAmigo5()
	{
		return displayId.contains("amigo5.0.");
	}

	public static Intent getSoftManagerIntent(Context context)
	{
		Intent intent = new Intent();
		intent.setClassName("com.gionee.softmanager", "com.gionee.softmanager.MainActivity");
		intent.putExtra("packageName", context.getPackageName());
		// Null when no activity resolves, so callers can skip the screen.
		return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0 ? null : intent;
	}

	/**
	 * Not checked for resolvability; starting it where the activity is absent throws
	 * ActivityNotFoundException.
	 */
	public static Intent getSuspendManagerIntent() {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.gionee.softmanager", "com.gionee.softmanager.softmanager.SuspendMrgActivity"));
		return intent;
	}
}
