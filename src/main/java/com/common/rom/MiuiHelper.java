/*
 * Reads the MIUI version name property once and derives per-version flags by exact match. A name
 * such as "V11" therefore sets miuiDetected but no version flag. The flags choose which security
 * center permission-editor intent to build, with resolution checks and fallbacks. They also choose
 * how auto-start status is read: from package flags on V5, or through AppOpsManager by reflection
 * on V6 to V10. Restriction checks compare the build's incremental version against a version
 * string from VersionProvider.
 */
package com.common.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.common.cloud.VersionProvider;
import com.common.utils.SystemProperties;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

@SuppressWarnings({"SameReturnValue", "WeakerAccess"})
public final class MiuiHelper
{
	// Null when the property is absent, which makes miuiDetected false because TextUtils.isEmpty
	// treats null as empty.
	private static final String miuiVersionName = SystemProperties.get("ro.miui.ui.version.name", null);
	private static final boolean miuiDetected = !TextUtils.isEmpty(miuiVersionName);
	// Exact, case-sensitive match, so "v5" or "V5.1" sets none of these flags.
	private static final boolean miuiV5 = "V5".equals(miuiVersionName);
	private static final boolean miuiV6 = "V6".equals(miuiVersionName);
	private static final boolean miuiV7 = "V7".equals(miuiVersionName);
	private static final boolean miuiV8 = "V8".equals(miuiVersionName);
	private static final boolean miuiV9 = "V9".equals(miuiVersionName);
	private static final boolean miuiV10 = "V10".equals(miuiVersionName);

	public static boolean isMiuiDetected()
	{
		return miuiDetected;
	}

	public static boolean isMiuiV5()
	{
		return miuiV5;
	}

	public static boolean isMiuiV6()
	{
		return miuiV6;
	}

	public static boolean isMiuiV7()
	{
		return miuiV7;
	}

	public static boolean isMiuiV8()
	{
		return miuiV8;
	}

	public static boolean isMiuiV9()
	{
		return miuiV9;
	}

	public static boolean isMiuiV10()
	{
		return miuiV10;
	}

	public static boolean isMiuiV7OrLater()
	{
		return (miuiV7) || (isMiuiV8To10());
	}

	public static boolean isMiuiV8To10()
	{
		return (miuiV8) || (miuiV9) || (miuiV10);
	}

	/**
	 * The alert-window tutorial has pages for V5 and V7, and for V8 to V10 with the permission
	 * editor present.
	 */
	public static boolean isAlertWindowTutorialSupported(Context context)
	{
		// V6 is never supported. V8 to V10 need RealAppPermissionsEditorActivity to resolve, while
		// V5 and V7 need no activity check.
		return (miuiV5) || (miuiV7) || (isMiuiV8To10() && !isPermissionEditorMissing(context));
	}

	public static boolean isMiuiV8Or9()
	{
		return (miuiV8) || (miuiV9);
	}

	public static boolean isCloudRestrictedV8(Context context)
	{
		boolean result = false;
		// Re-reads the property and compares ignoring case, so "v8" counts here although miuiV8
		// stays false for it.
		String miuiName = SystemProperties.get("ro.miui.ui.version.name", "unkonw");
		boolean isMUIV8 = TextUtils.isEmpty(miuiName) ? false : miuiName.equalsIgnoreCase("V8");
		if (isMUIV8)
		{
			Log.d("MiuiHelper", "getCloudRestrictMIUIV8Version called");
			VersionProvider versionProvider = VersionProvider.getInstance(context);
			String cloudConfig = versionProvider.getVersion();
			Log.d("MiuiHelper", "getCloudRestrictMIUIV8Version " + cloudConfig);
			// An empty config leaves result false; otherwise the build incremental must be at
			// least the config version.
			if (!TextUtils.isEmpty(cloudConfig))
			{
				String currentVersion = SystemProperties.get("ro.build.version.incremental", null);
				if (!TextUtils.isEmpty(currentVersion)) {
					result = isVersionAtLeast(currentVersion.toLowerCase(), cloudConfig.toLowerCase());
				} else {
					result = false;
				}
			}
		}
		return result;
	}

	private static boolean isVersionAtLeast(String format_old_version, String new_config_ver)
	{
		boolean result = false;
		if ((format_old_version.contains("v")) && (new_config_ver.contains("v"))) {
			try
			{
				String[] split_version = format_old_version.replace("v", "").split("[.]");
				String[] split_config = new_config_ver.replace("v", "").split("[.]");
				int length = split_version.length <= split_config.length ? split_version.length : split_config.length;
				for (int i = 0; i < length; i++) {
					if (Integer.parseInt(split_version[i]) < Integer.parseInt(split_config[i])) {
						return false;
					}
					if (Integer.parseInt(split_version[i]) > Integer.parseInt(split_config[i])) {
						return true;
					}
				}
				// Every compared part was equal, so "v8.1" against "v8.1.3" counts as at least.
				result = true;
			} catch (Exception localException) {}
		}
		return result;
	}

	public static boolean isMiuiRestricted(Context context)
	{
		// True on any device at API 25 or higher, even without MIUI. isCloudRestrictedV8 runs
		// first and may query VersionProvider.
		return (isCloudRestrictedV8(context)) || (miuiV9) || (Build.VERSION.SDK_INT >= 25);
	}

	public static String getMiuiVersionName()
	{
		return miuiVersionName;
	}

	// Null when AutoStartManagementActivity does not resolve.
	public static Intent getAutoStartIntent(Context context)
	{
		Intent intent = new Intent();
		intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
		return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0 ? null : intent;
	}

	public static boolean isAutoStartAllowed(Context paramContext)
	{
		boolean result = false;
		// False off MIUI and for unlisted version names such as "V11"; V6 to V10 go through
		// app-ops.
		if (miuiDetected)
		{
			if (miuiV5) {
				result = isAppOpAllowedV5(paramContext);
			} else if ((miuiV6) || (isMiuiV7OrLater())) {
				result = isAppOpsAllowed(paramContext);
			}
		}
		return result;
	}

	// Tests one flag bit of the app's own ApplicationInfo, choosing the mask by API level. The
	// result is true when that bit is clear. A failed package lookup leaves false.
	private static boolean isAppOpAllowedV5(Context paramContext)
	{
		boolean result = false;
		if (miuiV5)
		{
			String packageName = paramContext.getPackageName();
			try
			{
				PackageInfo pkgInfo = paramContext.getPackageManager().getPackageInfo(packageName, 0);
				ApplicationInfo appInfo = pkgInfo.applicationInfo;
				if (Build.VERSION.SDK_INT >= 19) {
					result = (appInfo.flags & 0x2000000) == 0;
				} else {
					result = (appInfo.flags & 0x8000000) == 0;
				}
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	private static boolean isAppOpsAllowed(Context context)
	{
		// Defaults to true, so any failure, including the package lookup, reports allowed.
		boolean result = true;
		String packageName = context.getPackageName();
		try
		{
			PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			ApplicationInfo appInfo = pkgInfo.applicationInfo;
			result = checkAppOpAllowed(context, appInfo.uid, packageName);
		}
		catch (Throwable localThrowable) {}
		return result;
	}

	// Reads Context.APP_OPS_SERVICE and AppOpsManager.MODE_ALLOWED by reflection; both are static,
	// so the object passed to get is ignored. It then invokes checkOp with op 24, the uid and the
	// package. Returns true when the mode differs from MODE_ALLOWED. A non-String service name or
	// any reflection failure returns false.
	private static boolean checkAppOpAllowed(Context context, int uid, String packageName)
	{
		try
		{
			Class<?> contextClass = Class.forName("android.content.Context");
			Field appOpsField = contextClass.getDeclaredField("APP_OPS_SERVICE");
			appOpsField.setAccessible(true);
			Object value = appOpsField.get(contextClass);
			if ((value instanceof String))
			{
				String appOps = (String)value;
				Object appOpsService = contextClass.getMethod("getSystemService", new Class[] { String.class }).invoke(context, new Object[] { appOps });
				Class<?> appOpsManagerClass = Class.forName("android.app.AppOpsManager");
				Field modeAllowedField = appOpsManagerClass.getDeclaredField("MODE_ALLOWED");
				modeAllowedField.setAccessible(true);
				int modeAllowed = modeAllowedField.getInt(appOpsManagerClass);
				Method checkOpMethod = appOpsManagerClass.getMethod("checkOp", new Class[] { Integer.TYPE, Integer.TYPE, String.class });
				int result = ((Integer)checkOpMethod.invoke(appOpsService, new Object[] { Integer.valueOf(24), Integer.valueOf(uid), packageName })).intValue();
				return result != modeAllowed;
			}
		}
		catch (Exception localException) {}
		return false;
	}

	// Version code of com.miui.securitycore, or 0 when it is missing. A 0 makes mVersion < 3 in
	// getPermissionEditorIntent, which picks AppPermissionsEditorActivity for V8 to V10.
	private static int getSecurityCenterVersionCode(Context context)
	{
		PackageManager pm = context.getPackageManager();
		int version = 0;
		try
		{
			PackageInfo pkgInfo = pm.getPackageInfo("com.miui.securitycore", 0);
			version = pkgInfo.versionCode;
			Log.d("MiuiHelper", "version=" + version);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return version;
	}

	public static boolean isBuildPrefixMatch(String miuiPrefix)
	{
		boolean result = false;
		if (miuiDetected)
		{
			String incremental = SystemProperties.get("ro.build.version.incremental", null);
			if (!TextUtils.isEmpty(incremental)) {
				// The incremental is lowercased before the test, so only a lowercase miuiPrefix
				// can match.
				result = incremental.toLowerCase().startsWith(miuiPrefix);
			}
		}
		return result;
	}

	// V5 uses app-details settings for apkPkg. V6, V7, and V8 to V10 with security core below 3
	// use the APP_PERM_EDITOR action. Other V8 to V10 builds use PermissionsEditorActivity, and
	// any other name starts as null. A candidate that does not resolve, including V5's, becomes
	// null before the fallbacks run. Example: V9 with security core 5 and no
	// PermissionsEditorActivity falls to the settings InstalledAppDetailsTop screen, and gets null
	// if that also fails.
	public static Intent getPermissionEditorIntent(Context context, String apkPkg)
	{
		Intent intent = new Intent();
		int mVersion = getSecurityCenterVersionCode(context);
		if (miuiV5)
		{
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			Uri uri = Uri.fromParts("package", apkPkg, null);
			intent.setData(uri);
		}
		else if ((miuiV6) || (miuiV7) || ((isMiuiV8To10()) && (mVersion < 3)))
		{
			intent.setAction("miui.intent.action.APP_PERM_EDITOR");
			intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
			intent.putExtra("extra_pkgname", apkPkg);
		}
		else if (isMiuiV8To10())
		{
			intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
			intent.putExtra("extra_pkgname", apkPkg);
		}
		else
		{
			intent = null;
		}
		if ((intent != null) && (!canResolveIntent(context, intent))) {
			intent = null;
		}
		if ((intent == null) && (isMiuiV8To10()))
		{
			intent = new Intent();
			intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetailsTop");
			// This extra carries this app's own package name, not apkPkg.
			intent.putExtra("package", context.getPackageName());
			if (!canResolveIntent(context, intent)) {
				intent = null;
			}
		}
		// The V6 and V7 last resort is returned without a resolution check.
		if ((intent == null) && ((miuiV6) || (miuiV7)))
		{
			intent = new Intent();
			intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
			intent.putExtra("extra_pkgname", apkPkg);
		}
		return intent;
	}

	// True when at least one activity matches under the 65536 query flags.
	private static boolean canResolveIntent(Context context, Intent intent)
	{
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 65536);
		return list.size() > 0;
	}

	public static Intent getAppPermissionIntent(Context context, String apkPkg)
	{
		return getPermissionEditorIntent(context, apkPkg);
	}

	// True when RealAppPermissionsEditorActivity does not resolve.
	public static boolean isPermissionEditorMissing(Context context)
	{
		Intent intent = new Intent();
		intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.RealAppPermissionsEditorActivity");
		intent.putExtra("package", context.getPackageName());
		if (!canResolveIntent(context, intent)) {
			intent = null;
		}
		return intent == null;
	}

	// Candidates tried in this order by getPermissionEditorFallbackIntent.
	private static String[] permissionEditorActivities = { "com.miui.permcenter.permissions.PermissionsEditorActivity", "com.miui.permcenter.permissions.AppPermissionsEditorActivity" };
	public static String fallbackMiuiVersion = "v8.0.1.0";

	public static Intent getPermissionEditorFallbackIntent(Context context)
	{
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setPackage("com.miui.securitycenter");
		intent.putExtra("extra_pkgname", "com.alterel.security_cn");
		// Each pass replaces the component on the same intent, so the first candidate that
		// resolves is returned.
		for (String activity : permissionEditorActivities)
		{
			intent.setComponent(new ComponentName("com.miui.securitycenter", activity));
			if (canResolveIntent(context, intent)) {
				return intent;
			}
		}
		// Null when neither candidate resolves.
		intent = null;
		return intent;
	}
}
