/*
 * Routes lock-screen accessibility guide requests and shows the permission tip. handleGuideIntent
 * first records the entrance. It then either starts DefendServiceGuideIntentService at once with
 * the code from mapSceneToCode, or leaves that start to SceneGuideCallback or
 * SceneAccessibilityCallback on the auxiliary-guide path. handleGuideCallback shows the permission
 * tip on the given Activity when one is needed.
 */
package com.cms.plugin.permissions.funcscenes.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.guide.DefendServiceGuideIntentService;
import com.cms.plugin.permissions.guide.GuideHelper;

/**
 * 锁屏无障碍引导及权限提示入口
 */
public final class GuideDispatcher {
    /**
     * Maps entrances 141 to 144 onto codes 36 to 39 in order, so 143 gives 38. Any other entrance
     * yields 0.
     */
    static byte mapSceneToCode(int scene) {
        byte entryCode = 0;
        switch (scene) {
            case 141:
                entryCode = 36;
                break;
            case 142:
                entryCode = 37;
                break;
            case 143:
                entryCode = 38;
                break;
            case 144:
                entryCode = 39;
                break;
            default:
                break;
        }
        
        return entryCode;
    }
    
    static void startGuideService(Context paramContext, byte paramByte) {
        Intent intent = new Intent(paramContext, DefendServiceGuideIntentService.class);
        // The service receives the code as a byte extra under EXTRA_SCENE, together with the
        // locker-accessibility action.
        intent.setAction(DefendServiceGuideIntentService.ACTION_GUIDE_LOCKER_ACCESSIBILITY);
        intent.putExtra(DefendServiceGuideIntentService.EXTRA_SCENE, paramByte);
        paramContext.startService(intent);
    }

    /**
     * 处理引导意图
     */
    public static void handleGuideIntent(Object... paramVarArgs) {
        // Only exactly three arguments are handled; any other count, or null, does nothing. The
        // second argument's string form must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        if (paramVarArgs != null && paramVarArgs.length == 3) {
            final int entrance = Integer.parseInt(String.valueOf(paramVarArgs[1]));
            final Context appContext = PermissionsApplication.getAppContext();
            
            // The entrance is stored before branching, so it is recorded on both paths.
            NotificationSettings.getInstance().setLastestOpenEntry(entrance);
            
            if (GuideHelper.needsOppoAuxiliaryGuide()) {
                if (GuideHelper.hasReorderTasksPermission(appContext)) {
                    GuideHelper.startNotifyTutorial(appContext, new SceneGuideCallback(appContext, entrance));
                } else {
                    com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog dialog = new com.cms.plugin.permissions.accessibility.AccessibilityGuideDialog(appContext,
                            new SceneAccessibilityCallback(appContext, entrance));
                    dialog.useDefaultTitle();
                    dialog.show();
                }
            } else {
                // The direct path sends the stat with true. The two callbacks send it with false
                // when they start the service later.
                AccessibilityHelper.sendStat(true, 201);
                startGuideService(appContext, mapSceneToCode(entrance));
            }
        }
    }
    
    public static void handleGuideCallback(Object... paramVarArgs) {
        // Needs three arguments, with the tip's Activity second. The tip appears only when
        // needsPermissionTip reports a missing permission.
        if (paramVarArgs != null && paramVarArgs.length == 3 &&
                paramVarArgs[1] instanceof Activity) {
            Activity mainActivity = (Activity) paramVarArgs[1];
            if (VivoPermissionTip.needsPermissionTip()) {
                VivoPermissionTip permissionTip = new VivoPermissionTip(mainActivity);
                permissionTip.show();
            }
        }
    }
}
