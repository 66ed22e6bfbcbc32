package com.cms.plugin.permissions.funcscenes.rankprotect;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant.Permission;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.GuideHelper;
import com.cms.plugin.permissions.guide.PermissionChecker;
import com.cms.plugin.permissions.guide.PermissionGuideManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行保活权限引导(ACTION_GUIDE_PROTECT_* 的接收方)
 */
public final class PermissionGuideLauncher {

    public static List<Permission> toPermissionEnums(ArrayList<String> names) {
        if (names == null) {
            return null;
        }
        List<Permission> permissions = new ArrayList<Permission>();
        for (String name : names) {
            try {
                permissions.add(Permission.valueOf(name));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return permissions;
    }

    /**
     * 辅助功能自动开启
     */
    public static void showGuide(List<Permission> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        RankProtectChecker.getInstance().setPermissionList(permissions);
        RankProtectChecker.getInstance().start();
        AccessibilityGuideManager.startGuide(PermissionsApplication.getAppContext(), 6, null, false, null);
    }

    /**
     * 逐项引导：打开第一个未开启项的设置页，返回后(引导状态 304)继续下一项
     */
    public static void guidePermissions(List<Permission> permissions) {
        if (permissions == null) {
            return;
        }
        RankProtectChecker.getInstance().setPermissionList(permissions);
        for (Permission permission : permissions) {
            if (RankProtectUtils.checkPermission(permission)) {
                continue;
            }
            int task = getSettingTask(permission);
            if (task == 0) {
                break;
            }
            GuideHelper.setGuideState(304, false);
            GuideDelayScheduler.showGuide(task, false);
            PermissionChecker.getInstance().startChecker();
            return;
        }
        // 自启动、高耗电与 EMUI 多任务项，以及全部完成时的收尾
        PermissionGuideManager.handleRankProtectPermissions(permissions);
    }

    private static int getSettingTask(Permission permission) {
        switch (permission) {
            case NOTIFICATION_READ:
                return 203;
            case USAGE_STATS:
                return 302;
            case SYSTEM_ALERT_WINDOW:
                return 1000;
            case BACKGROUND_ACTIVITY:
                return 303;
            default:
                return 0;
        }
    }
}
