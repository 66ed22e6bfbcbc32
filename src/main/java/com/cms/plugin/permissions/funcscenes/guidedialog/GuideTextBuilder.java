/*
 * Builds the guide dialog text from string resources. One protection item is chosen from the
 * app-lock and notification-intercept settings, joined after two fixed items, and formatted into a
 * template that is parsed as HTML. getGuideSummary returns the same chosen item on its own, so
 * both methods must keep the same order of checks.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.funcscenes.applock.AppLockSettings;

/**
 * Helper class for building guide text.
 */
public final class GuideTextBuilder {
    
    /**
     * Builds the guide message listing the permission items to set up.
     */
    public static CharSequence buildGuideText() {
        Context appContext = PermissionsApplication.getAppContext();
        String protectItem;
        // App lock takes priority over notification intercept, and the gd text appears only when
        // neither applies. For example, an activated app lock with a non-empty package list yields
        // g8 even when intercept is applied.
        if (isAppLockActive()) {
            protectItem = PermissionsApplication.getAppContext().getString(R.string.g8);
        } else {
            if (NotificationSettings.getInstance().isNotificationInterceptApplied()) {
                protectItem = PermissionsApplication.getAppContext().getString(R.string.gc);
            } else {
                NotificationSettings.getInstance();
                protectItem = PermissionsApplication.getAppContext().getString(R.string.gd);
            }
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(PermissionsApplication.getAppContext().getString(R.string.ge));
        sb.append("、");
        sb.append(PermissionsApplication.getAppContext().getString(R.string.g7));
        sb.append("、");
        sb.append(protectItem);
        
        // The joined list, for example "ge、g7、g8", fills the argument of the gb template, and the
        // result is parsed as HTML, so markup in the template becomes styled text.
        return Html.fromHtml(appContext.getString(R.string.gb, sb.toString()));
    }
    
    public static String getGuideSummary() {
        String summary;
        if (isAppLockActive()) {
            summary = PermissionsApplication.getAppContext().getString(R.string.g8);
        } else {
            if (NotificationSettings.getInstance().isNotificationInterceptApplied()) {
                summary = PermissionsApplication.getAppContext().getString(R.string.gc);
            } else {
                NotificationSettings.getInstance();
                summary = PermissionsApplication.getAppContext().getString(R.string.gd);
            }
        }
        
        return summary;
    }
    
    /**
     * App lock counts as active only when it is activated and lists at least one package; a null
     * or empty package list means it is not active.
     */
    private static boolean isAppLockActive() {
        return AppLockSettings.getInstance().isActivated() &&
                !TextUtils.isEmpty(AppLockSettings.getInstance().getPackageList());
    }
}
