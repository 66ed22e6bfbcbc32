/*
 * Static probes for the anti-harass settings. One group consists of content-provider checks, each
 * answering whether SMS, MMS, contacts or call-log rows exist. The rest check the accessibility
 * and overlay permissions and look up a ROM-specific permission screen intent. The provider probes
 * share one pattern: query, test the row count, turn any exception into false and close the cursor
 * in finally. Nothing is cached, so every call queries the provider again.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.accessibilitysupersdk.util.PermissionChecker;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.util.HostVersions;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.funcscenes.antiharass.providers.MmsPartContract;
import com.common.rom.ColorOsPermissions;
import com.common.rom.FlymeHelper;
import com.common.rom.MiuiHelper;
import com.common.rom.OverlayChecker;
import com.common.utils.FloatWindowHelper;

import java.util.List;

public final class PermissionStateUtil {

    /**
     * Any query failure, including a SecurityException from a missing read permission, returns
     * false rather than propagating.
     */
    public static boolean hasSmsRecords(Context context) {
        Cursor cursor = null;
        try {
            // The sort order has no row limit here, unlike the other probes, so the cursor may
            // span the whole inbox.
            cursor = context.getContentResolver().query(
                    Uri.parse("content://sms/inbox"),
                    null,
                    null,
                    null,
                    "_id asc");
            // A null cursor ends up in the catch and counts as no records.
            boolean hasRecords = cursor.getCount() > 0;
            return hasRecords;
        } catch (Exception e) {
            return false;
        } finally {
            // Close errors are printed and swallowed, so they never replace the result already
            // chosen by the try or catch.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    /**
     * Queries only the columns in MmsPartContract.PROJECTION and caps the result at one row
     * through the limit in the sort order.
     */
    public static boolean hasMmsRecords(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MmsPartContract.MMS_PART_URI,
                    MmsPartContract.PROJECTION,
                    null,
                    null,
                    "_id asc limit 1");
            // A null cursor throws here and is caught, so it also yields false.
            boolean hasRecords = cursor.getCount() > 0;
            return hasRecords;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    /**
     * Queries phone data rows rather than contacts, so a contact without any phone number does not
     * count.
     */
    public static boolean hasContacts(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null,
                    "_id asc limit 1");
            boolean hasRecords = cursor.getCount() > 0;
            return hasRecords;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    /**
     * From host version 30 only the accessibility permission counts. On older hosts the overlay
     * permission alone is also enough to return true.
     */
    public static boolean isAccessibilityEnabled() {
        if (HostVersions.isVersionAtLeast30()) {
            return PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext());
        } else {
            return PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())
                    || FloatWindowHelper.canDrawOverlay(PermissionsApplication.getAppContext());
        }
    }

    public static boolean hasCallLogs(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    CallLog.Calls.CONTENT_URI,
                    null, null, null,
                    "_id asc limit 1");
            // Unlike the other probes, this one tests for null explicitly, so a null cursor
            // returns false without going through the catch.
            boolean hasLogs = cursor != null && cursor.getCount() > 0;
            return hasLogs;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    /**
     * The item probes of PermissionSettingsActivity, by FeatureTracker code: 14 SMS, 18 MMS,
     * 21 contacts and 11 call log. Each is true when its provider yields a row.
     */
    public static boolean hasSpecialPermission14(Context context) {
        return hasSmsRecords(context);
    }

    public static boolean hasSpecialPermission18(Context context) {
        return hasMmsRecords(context);
    }

    public static boolean hasSpecialPermission21(Context context) {
        return hasContacts(context);
    }

    public static boolean hasSpecialPermission11(Context context) {
        return hasCallLogs(context);
    }

    /**
     * The overlay (float window) app-op, checked on the ROMs that restrict it.
     */
    public static boolean hasFloatWindowPermission() {
        return OverlayChecker.hasOverlayPermission(PermissionsApplication.getAppContext());
    }

    /**
     * True only when the compat guide is not required and the local accessibility guide is
     * enabled. When false, showCallBlockGuide falls back to the background service.
     */
    public static boolean canShowAccessibilityGuide() {
        return !AccessibilityCompat.isGuideRequired()
                && AccessibilityGuideManager.isLocalEnabled(PermissionsApplication.getAppContext());
    }

    /**
     * Returns false for a null intent or context, and when the package manager returns a null or
     * empty list of matching activities.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        boolean resolvable = false;
        if (intent != null && context != null) {
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY
            List<ResolveInfo> resolveInfos = context.getPackageManager()
                    .queryIntentActivities(intent, 65536);
            if (resolveInfos != null && resolveInfos.size() > 0) {
                resolvable = true;
            }
        }

        return resolvable;
    }

    /**
     * Checks ROMs in a fixed order and returns the first match's permission screen intent: MIUI,
     * then Flyme when isFlymeAtLeast45 also holds, then Oppo, then Vivo when isVivoOs2Or3 holds on
     * API 21 or later. Any other device yields null, which canResolveIntent treats as
     * unresolvable.
     */
    public static Intent getGuideIntent() {
        Intent intent = null;
        if (MiuiHelper.isMiuiDetected()) {
            intent = MiuiHelper.getPermissionEditorIntent(
                    PermissionsApplication.getAppContext(),
                    PermissionsApplication.getAppContext().getPackageName());
        } else if (FlymeHelper.isFlyme() && FlymeHelper.isFlymeAtLeast45()) {
            intent = FlymeHelper.getFlymeSecurityIntent(PermissionsApplication.getAppContext());
        } else if (ColorOsPermissions.isOppo()) {
            intent = ColorOsPermissions.getAppPermissionIntent(PermissionsApplication.getAppContext());
        } else if (VivoRomUtils.isVivoOs2Or3() && Build.VERSION.SDK_INT >= 21) {
            intent = VivoRomUtils.getPermissionManagerIntent(PermissionsApplication.getAppContext());
        }

        return intent;
    }
}
