package com.cms.plugin.permissions.funcscenes.insurance;

/**
 * 宿主命令入口：保险功能的使用情况权限弹窗
 */
public final class InsuranceGuide {

    public static Object handle(Object... params) {
        return InsurancePermissionHelper.showPermissionDialog(params);
    }
}
