/*
 * Answers EMUI version questions and builds Intents for Huawei system manager screens. The version
 * string is read once from a system property, and every version query is a StringPrefixUtils
 * prefix test against "EmotionUI_x.y" forms, or a combination of such tests. The intent builders
 * check through PackageManager whether an activity resolves. Most return null when it does not,
 * while the notification builder walks a chain of candidates chosen by version. The policy helpers
 * at the end combine version queries into feature decisions.
 */
package com.common.rom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.common.utils.StringPrefixUtils;
import com.common.utils.SystemProperties;

import java.util.List;

public final class EmuiHelper
{
	/**
	 * Read once at class load. When the property is absent every check compares against "UNKNOWN",
	 * which starts with no EmotionUI_ prefix, so all version queries return false.
	 */
	private static final String emuiVersion = SystemProperties.get("ro.build.version.emui", "UNKNOWN");

	public static boolean isEmui23()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_2.3");
	}

	/**
	 * Same prefix test as isEmui23.
	 */
	public static boolean isEmui23Compat()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_2.3");
	}

	public static boolean isEmui20()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_2.0");
	}

	public static boolean isEmui30Or31()
	{
		return (StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_3.0")) || (StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_3.1"));
	}

	public static boolean isEmui31()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_3.1");
	}

	public static boolean isEmui30()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_3.0");
	}

	public static boolean isEmui3()
	{
		// "EmotionUI_3" is also the start of 3.0 and 3.1 strings, so this is wider than
		// isEmui30Or31.
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_3");
	}

	public static boolean isEmui4()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_4");
	}

	public static boolean isEmui40Or41()
	{
		return (StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_4.0")) || (StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_4.1"));
	}

	public static boolean isEmui50()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_5.0");
	}

	public static boolean isEmui80()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_8.0");
	}

	/**
	 * Covers any string starting "EmotionUI_8", such as 8.0 or 8.1, while isEmui80 matches 8.0
	 * only.
	 */
	public static boolean isEmui8()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_8");
	}

	public static boolean isEmui9()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_9");
	}

	public static boolean isEmui5()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_5");
	}

	public static boolean isEmui4Or5()
	{
		return (isEmui4()) || (isEmui5());
	}

	public static boolean isEmui4Or5Or8()
	{
		return (isEmui4()) || (isEmui5()) || (isEmui8());
	}

	public static boolean isEmui30Or31Check()
	{
		return (isEmui30()) || (isEmui31());
	}

	/**
	 * Builds the standard app-details settings screen for this app with a package: URI. It is
	 * never null and is not checked for resolvability.
	 */
	public static Intent getAppDetailsIntent(Context context)
	{
		Intent intent = new Intent();

		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setData(Uri.parse("package:" + context.getPackageName()));
		return intent;
	}

	/**
	 * Tries the system manager main activity first; only if it does not resolve are
	 * version-specific classes tried. EMUI 3.1, 4, 5, 8 and 9 get AddViewMonitorActivity, but EMUI
	 * 4 then overrides it with the permission manager MainActivity. EMUI 3.0 gets
	 * NotificationManagmentActivity. Example: EMUI 4.1 with no main activity moves to
	 * MainActivity, and if that also fails it moves to NotificationManagmentActivity. The result
	 * is never null.
	 */
	public static Intent getNotificationManagerIntent(Context context)
	{
		Intent intent = new Intent();

		intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.SystemManagerMainActivity");
		if (!canResolveIntent(context, intent))
		{
			if ((isEmui31()) || (isEmui4Or5Or8()) || (isEmui9()))
			{
				intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
				if (isEmui4()) {
					intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
				}
			}
			else if (isEmui30())
			{
				intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
			}
			// Reached for every version, including those no branch chose, such as 2.3. The final
			// candidate is returned even if it does not resolve.
			if (!canResolveIntent(context, intent)) {
				intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
			}
		}
		return intent;
	}

	/**
	 * Null when the permission manager activity does not resolve on this device.
	 */
	public static Intent getPermissionManagerIntent(Context context)
	{
		Intent intent = new Intent();

		intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
		if (!canResolveIntent(context, intent)) {
			return null;
		}
		return intent;
	}

	public static Intent getProcessProtectIntent(Context context)
	{
		Intent intent = new Intent();

		intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
		if (!canResolveIntent(context, intent)) {
			return null;
		}
		return intent;
	}

	/**
	 * A null context yields null instead of failing inside canResolveIntent.
	 */
	public static Intent getStartupControlIntent(Context paramContext)
	{
		Intent localIntent1 = null;
		if (paramContext != null)
		{
			Intent localIntent2 = new Intent();
			localIntent2.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
			if (canResolveIntent(paramContext, localIntent2)) {
				localIntent1 = localIntent2;
			}
		}
		return localIntent1;
	}

	/**
	 * MATCH_DEFAULT_ONLY limits the query to activities accepting the default category. The
	 * context must be non-null.
	 */
	private static boolean canResolveIntent(Context context, Intent intent)
	{
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		return list.size() > 0;
	}

	/**
	 * Same result as isEmui30Or31 and isEmui30Or31Check.
	 */
	public static boolean isEmui30Or31Plain()
	{
		return (isEmui30()) || (isEmui31());
	}

	public static String getEmuiVersion()
	{
		return emuiVersion;
	}

	public static boolean isEmuiPrefixed()
	{
		// False for the "UNKNOWN" default and true for any EmotionUI_ string, whatever its number.
		if (StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_")) {
			return true;
		}
		return false;
	}

	public static boolean isEmui30Exact2()
	{
		return StringPrefixUtils.startsWithIgnoreCase(emuiVersion, "EmotionUI_3.0");
	}

	/**
	 * The accessibility entry stays clickable on EMUI 3.0/3.1, whatever state is read.
	 */
	public static boolean shouldForceAccessibilityEntry()
	{
		return isEmui30Or31();
	}

	/**
	 * EMUI 4 and 5 skip the accessibility guide, so the entry counts as done there.
	 */
	public static boolean isAccessibilityPreGranted()
	{
		return isEmui4Or5();
	}

	/**
	 * Phone Manager permission page of EMUI 2.3 to 3.1.
	 */
	public static boolean hasLegacyPermissionPage()
	{
		return isEmui23() || isEmui30Or31();
	}

	/**
	 * Phone Manager permission page of EMUI 4 to 9.
	 */
	public static boolean hasExtendedPermissionPage()
	{
		// No version string can start with both these prefixes and those of
		// hasLegacyPermissionPage, so at most one of the two returns true.
		return isEmui4Or5Or8() || isEmui9();
	}

	/**
	 * EMUI 5 and later hide the installed app list until the app is allowed to read it.
	 */
	public static boolean hasAppListPermissionControl()
	{
		return isEmui5() || isEmui8() || isEmui9();
	}
}
