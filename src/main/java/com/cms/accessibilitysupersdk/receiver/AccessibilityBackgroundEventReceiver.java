package com.cms.accessibilitysupersdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.accessibilitysupersdk.core.EventDispatcher;
import com.cms.accessibilitysupersdk.modle.AccessibilityInternalSetting;
import com.cms.accessibilitysupersdk.util.DebugLog;

import java.util.ArrayList;

/**
 * The background side of the one-key fix: the UI asks it by broadcast to start the automatic fix,
 * to queue and start manual fixes and to reload the moulds; it drives EventDispatcher. Its
 * replies go back as the broadcasts PermissionFixReceiver handles.
 */
public class AccessibilityBackgroundEventReceiver extends BroadcastReceiver {
    public static final String ACTION_BG_SERVICE_START = "com.cms.accessibilitysupersdk.action.bg_service_start";
    public static final String ACTION_MANUAL_REGISTER = "com.cms.accessibilitysupersdk.action.manual_register";
    public static final String ACTION_MANUAL_START = "com.cms.accessibilitysupersdk.action.manual_start";
    public static final String ACTION_REFRESH_MOULD = "com.cms.accessibilitysupersdk.action.refresh_mould";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        DebugLog.log("AccessibilityBackgroundEventReceiver", "onReceive " + action);
        if (ACTION_BG_SERVICE_START.equals(action)) {
            AccessibilityInternalSetting setting = intent.getParcelableExtra("setting");
            EventDispatcher.getInstance().startAutoFix(context, intent.getIntegerArrayListExtra("ids"),
                    setting != null ? setting.getId() : 0);
        } else if (ACTION_MANUAL_REGISTER.equals(action)) {
            EventDispatcher.getInstance().registerManualQueue(context, intent.getIntegerArrayListExtra("ids"));
        } else if (ACTION_MANUAL_START.equals(action)) {
            EventDispatcher.getInstance().startManualFix(context, intent.getIntExtra("permissionType", 0));
        } else if (ACTION_REFRESH_MOULD.equals(action)) {
            AccessibilityEventManager.getInstance(context).refresh();
        }
    }

    public static void notifyAccessibilityBgServiceStart(Context context, ArrayList<Integer> ids, AccessibilityInternalSetting setting) {
        Intent intent = newIntent(context, ACTION_BG_SERVICE_START);
        intent.putIntegerArrayListExtra("ids", ids);
        intent.putExtra("setting", setting);
        context.sendBroadcast(intent);
    }

    public static void notifyManualFixPermissionRegisterEventHandler(Context context, ArrayList<Integer> ids) {
        Intent intent = newIntent(context, ACTION_MANUAL_REGISTER);
        intent.putIntegerArrayListExtra("ids", ids);
        context.sendBroadcast(intent);
    }

    public static void notifyStartManualFixPermission(Context context, int permissionType, String category, int permissionId) {
        Intent intent = newIntent(context, ACTION_MANUAL_START);
        intent.putExtra("permissionType", permissionType);
        intent.putExtra("category", category);
        intent.putExtra("permissionId", permissionId);
        context.sendBroadcast(intent);
    }

    public static void notifyAccessibilityRefreshMouldList(Context context) {
        context.sendBroadcast(newIntent(context, ACTION_REFRESH_MOULD));
    }

    private static Intent newIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setClass(context, AccessibilityBackgroundEventReceiver.class);
        return intent;
    }
}
