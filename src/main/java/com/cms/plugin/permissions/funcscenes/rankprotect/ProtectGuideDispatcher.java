package com.cms.plugin.permissions.funcscenes.rankprotect;

import android.content.Context;
import android.os.Bundle;

import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant.Permission;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送保活权限引导请求，由 DefendServiceGuideIntentService 交给 PermissionGuideLauncher
 */
public final class ProtectGuideDispatcher {

    /**
     * 是否可以走辅助功能引导(上报中为 V7，否则为 V8)
     */
    public static boolean canGuideWithAccessibility(Context context) {
        return !AccessibilityCompat.isGuideRequired() && AccessibilityGuideManager.isLocalEnabled(context);
    }

    public static void guideWithAccessibility(Context context, List<Permission> permissions) {
        send(context, DefendServiceGuideIntentService.ACTION_GUIDE_PROTECT_WITH_ACCESSIBILITY, permissions);
    }

    public static void guideWithoutAccessibility(Context context, List<Permission> permissions) {
        send(context, DefendServiceGuideIntentService.ACTION_GUIDE_PROTECT_WITHOUT_ACCESSIBILITY, permissions);
    }

    public static void startGuide(Context context, List<Permission> permissions) {
        if (canGuideWithAccessibility(context)) {
            guideWithAccessibility(context, permissions);
        } else {
            guideWithoutAccessibility(context, permissions);
        }
    }

    public static void guidePermission(Context context, Permission permission) {
        List<Permission> permissions = new ArrayList<Permission>();
        permissions.add(permission);
        guideWithoutAccessibility(context, permissions);
    }

    private static void send(Context context, String action, List<Permission> permissions) {
        ArrayList<String> names = new ArrayList<String>();
        if (permissions != null) {
            for (Permission permission : permissions) {
                names.add(permission.toString());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(DefendServiceGuideIntentService.EXTRA_DATA, names);
        DefendServiceGuideIntentService.guideActionInDefendService(context, action, bundle);
    }
}
