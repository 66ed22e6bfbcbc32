package com.common.rom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

@SuppressWarnings("SameReturnValue")
public final class FlymeHelper
{
	public static boolean isSdkBelow18()
	{
		return Build.VERSION.SDK_INT < 18;
	}

	/**
	 * Check if Meizu's Flyme OS is at least 4.5
	 *
	 * @return true if more than 4.5 (including)
	 */
	public static boolean isFlymeAtLeast45()
	{
		// Versions are scaled by ten: 4.5 becomes 45.0 and 6.2.5 becomes 62.5.
		float version = getFlymeVersion();
		return version >= 45.0f;
	}

	/**
	 * @return -1f if there is no Flyme version information, or the version number
	 */
	private static float getFlymeVersion()
	{
		String versionStr = Build.DISPLAY;
		float result = -1f;
		if (!TextUtils.isEmpty(versionStr) && versionStr.toLowerCase().contains("flyme")) {
			versionStr = versionStr.replace(" ", "");
			try {
				String[] versions = versionStr.toLowerCase().split("\\.");
				// Index 2 is read as well, so a string with only two parts throws and the catch
				// leaves -1.
				if (2 <= versions.length) {
					float mainVer = Integer.valueOf(versions[0].substring(versions[0].length() - 1)) * 10;
					versions = versionStr.toLowerCase().split("\\.");
					float majorVer = mainVer + Integer.valueOf(versions[1].substring(0, 1));
					float minor = Float.valueOf("0." + versions[2]);
					result = majorVer + minor;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static boolean isFlymeAtLeast40(float version)
	{
		// A negative argument means the version was not read yet. It is then read again, and -1
		// still fails the test.
		if (version < 0) {
			version = getFlymeVersion();
		}
		return version >= 40.0f;
	}

	private static boolean isFlymeAtLeast62Point5(float version)
	{
		if (version < 0) {
			version = getFlymeVersion();
		}
		return version >= 62.5;
	}

	/**
	 * Check if Meizu's Flyme OS is at least 6.0
	 *
	 * @return true if more than 6.0 (including)
	 */
	public static boolean isFlymeAtLeast60()
	{
		float version = getFlymeVersion();
		return version >= 60.0f;
	}

	public static boolean isFlyme()
	{
		// -1 also comes back when the number cannot be parsed, so such a build gives false here.
		return -1f != getFlymeVersion();
	}

	/**
	 * Check if Meizu's Flyme OS is at least 4.0
	 * This method will check if current OS is Flyme first, then if the version is acceptable
	 *
	 * @return true if is Flyme and its version is more than 4.0 (including)
	 */
	public static boolean isFlymeAtLeast40Checked()
	{
		float version = getFlymeVersion();
		return (-1f != version) && (isFlymeAtLeast40(version));
	}

	/**
	 * Check if Meizu's Flyme OS is at least 4.0 and less than 6.2.5
	 *
	 * @return true if more than 4.0 (including)
	 */
	public static boolean isFlymeBetween40And62()
	{
		float version = getFlymeVersion();
		// The range is 40.0 up to but not including 62.5. -1 is excluded first.
		return -1f != version && isFlymeAtLeast40(version) && !isFlymeAtLeast62Point5(version);
	}

	/**
	 * Check if Meizu's Flyme OS is at least 4.5
	 * This method will check if current OS is Flyme first, then if the version is acceptable
	 *
	 * @return true if is Flyme and its version is more than 4.5 (including)
	 */
	public static boolean isFlymeAtLeast45Checked()
	{
		float version = getFlymeVersion();
		return (-1f != version) && (version >= 45.0f);
	}

	/**
	 * try best to get AppSecActivity, for compatibiility
	 *
	 * @return valid Intent if successfully resolved, otherwise null
	 */
	public static Intent getFlymeSecurityIntent(Context context)
	{
		Intent intent;

		// The explicit component is used only inside that range. Every other version, and an
		// unparsed one, tries the action instead.
		if (isFlymeBetween40And62()) {
			intent = new Intent();
			intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
			intent.putExtra("packageName", context.getPackageName());
		} else {
			intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
			intent.putExtra("packageName", context.getPackageName());
		}

		if (!canResolveIntent(context, intent)) {
			return null;
		}
		return intent;
	}

	/**
	 * Check if there is an AppSecActivity, for compatibiility
	 *
	 * @return true if successfully resolved, otherwise false
	 */
	public static boolean hasFlymeSecurityActivity(Context context)
	{
		if (isFlymeBetween40And62()) {
			Intent intent = new Intent();
			intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
			intent.putExtra("packageName", context.getPackageName());
			return canResolveIntent(context, intent);
		}

		// Unlike getFlymeSecurityIntent, a version below 40.0 or one that cannot be parsed returns
		// false without any query.
		float version = getFlymeVersion();
		boolean isFlymeAbove62 = -1f != version && isFlymeAtLeast62Point5(version);
		if (isFlymeAbove62) {
			Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
			intent.putExtra("packageName", context.getPackageName());
			return canResolveIntent(context, intent);
		}

		return false;
	}

	public static boolean canResolveIntent(Context context, Intent intent)
	{
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY
		);
		return list.size() > 0;
	}
}
