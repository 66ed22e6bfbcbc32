package com.cms.accessibilitysupersdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.cms.accessibilitysdk.activities.OpenPermissionFacadeActivity;
import com.cms.accessibilitysupersdk.accessibilityopen.AccessibilityFacadeActivity;
import com.cms.accessibilitysupersdk.receiver.AccessibilityBackgroundEventReceiver;
import com.cms.accessibilitysupersdk.core.ControllerCallback;
import com.cms.accessibilitysupersdk.core.PermissionCallback;
import com.cms.accessibilitysupersdk.core.PermissionGroup;
import com.cms.accessibilitysupersdk.core.PermissionItem;
import com.cms.accessibilitysupersdk.core.SessionState;
import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.accessibilitysupersdk.ui.util.PermissionTipsManager;
import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.accessibilitysupersdk.util.DebugLog;
import com.cms.accessibilitysupersdk.util.DeviceStateUtils;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;
import com.cms.plugin.permissions.funcscenes.rankprotect.RankProtectUtils;
import com.common.rom.ColorOsPermissions;
import com.common.rom.MiuiHelper;
import com.common.rom.VivoUtils;

import java.util.ArrayList;

/**
 * Process-wide singleton. The context from the first getInstance call is kept and used to register
 * the receiver. Contexts passed later are ignored until release.
 */
public class AccessibilityPermissionManager {
    static final String TAG = AccessibilityPermissionManager.class.getSimpleName();
    private static AccessibilityPermissionManager instance = null;
    private String sessionId;
    private ArrayList permissionGroups = new ArrayList();
    private Context context = null;
    private ControllerCallback controller = null;
    private PermissionFixReceiver eventDispatcher = null;
    private int state;
    private ArrayList pendingPermissionIds;

    private AccessibilityPermissionManager(Context ctx) {
        this.state = 0;
        this.context = ctx;
        this.eventDispatcher = new PermissionFixReceiver(this);
        this.eventDispatcher.register(this.context);
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The method and the block lock the same class monitor. The inner lock just re-enters it.
     */
    public static synchronized AccessibilityPermissionManager getInstance(Context ctx) {
        AccessibilityPermissionManager ref;
        synchronized (AccessibilityPermissionManager.class) {
            if (instance == null) {
                instance = new AccessibilityPermissionManager(ctx);
            }
            ref = instance;
        }
        return ref;
    }

    /**
     * Unregisters and drops the instance, so the next getInstance builds a new one and registers
     * again. A stale reference keeps working with a null controller.
     */
    public static synchronized void release() {
        synchronized (AccessibilityPermissionManager.class) {
            if (instance != null) {
                AccessibilityPermissionManager ref = instance;
                ref.eventDispatcher.unregister(ref.context);
                ref.controller = null;
                instance = null;
            }
        }
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * All broadcast and launch helpers catch every exception, so a failure is only printed.
     */
    public static void sendActionWithType(Context ctx, String action, int type) {
        try {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("permissionType", type);
            ctx.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendActionWithNumber(Context ctx, String action, int number) {
        try {
            Intent intent = new Intent();
            intent.setAction(action);
            // permissionType is fixed at 0 here, and the value travels in permissionNumber.
            intent.putExtra("permissionType", 0);
            intent.putExtra("permissionNumber", number);
            ctx.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void broadcastRomInfo(Context ctx, String romInfo) {
        try {
            Intent intent = new Intent();
            intent.setAction("action_broadcast_report_rom_info");
            intent.putExtra("romCfgValue", romInfo);
            ctx.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void broadcastManualStart(Context ctx) {
        try {
            Intent intent = new Intent();
            intent.setAction("manual.start");
            ctx.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void broadcastSingleManualStart(Context ctx, int permissionType) {
        try {
            Intent intent = new Intent();
            intent.setAction("single.manual.start");
            intent.putExtra("permissionType", permissionType);
            ctx.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void broadcastSingleManualFinished(Context ctx, int permissionType, boolean autoSet) {
        try {
            Intent intent = new Intent();
            intent.setAction("single.manual.finished");
            // Sent as int 1 or 0, not as a boolean extra.
            intent.putExtra("autoSetupStat", autoSet ? 1 : 0);
            intent.putExtra("permissionType", permissionType);
            ctx.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void broadcastManualFinished(Context ctx) {
        try {
            Intent intent = new Intent();
            intent.setAction("manual.finished");
            ctx.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startOneKeyPermissionActivity(Context ctx) {
        try {
            Intent intent = new Intent();
            intent.setClass(ctx, OneKeyPermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startLockerPermissionActivity(Context ctx, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(ctx, LockerPermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("CleanData", bundle);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addEventListener(PermissionCallback listener) {
        this.eventDispatcher.addListener(listener);
    }

    public final void removeEventListener(PermissionCallback listener) {
        if (listener == null) {
            return;
        }
        if (this.eventDispatcher == null) {
            return;
        }
        this.eventDispatcher.removeListener(listener);
    }

    public final boolean isCancelable() {
        return this.controller == null || this.controller.isCancelable();
    }

    public final void setController(ControllerCallback ctrl) {
        this.controller = ctrl;
    }

    /**
     * Flattens item ids from every group in order, keeping duplicates. It reads the cached list
     * that only getPermissionGroups refreshes, so that list may be empty or stale.
     */
    public final void startBackgroundService() {
        try {
            Context appCtx = this.context.getApplicationContext();
            ArrayList idList = new ArrayList();
            int i = 0;
            while (i < this.permissionGroups.size()) {
                PermissionGroup g = (PermissionGroup) this.permissionGroups.get(i);
                int j = 0;
                while (j < g.items.size()) {
                    PermissionItem p = (PermissionItem) g.items.get(j);
                    Integer valueOf = Integer.valueOf(p.getId());
                    idList.add(valueOf);
                    DebugLog.log(TAG, "getRequestPermissionList id = " + p.getId());
                    j++;
                }
                i++;
            }
            // With no controller this throws, the exception is caught, and state keeps its old
            // value.
            AccessibilityBackgroundEventReceiver.notifyAccessibilityBgServiceStart(appCtx,idList,this.controller.getSession().getSettings());
            // State becomes 2 only after the notification call returns.
            this.state = 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the queue of permissions to fix by hand on first call, then starts the next one in it.
    public final void processNextPermission() {
        Context ctx = this.context;
        // The queue is built once per instance. Once drained it stays non-null and empty, so later
        // calls go straight to the finished broadcast.
        if (this.pendingPermissionIds == null) {
            this.pendingPermissionIds = new ArrayList();
            if (MiuiHelper.isMiuiV7() == true) {
                this.pendingPermissionIds.add(Integer.valueOf(40));
            } else if (VivoRomUtils.isFuntouchOs() == true) {
                FeatureTracker.getStore();
                // When flag 4 is enabled, 40 and 42 are marked and neither is queued.
                boolean notSupported = (!FeatureTracker.isSupported() || !FeatureTracker.getStore().isEnabled(4)) ? true : false;
                if (!notSupported) {
                    PermissionFlags.setMarked(40, true);
                    PermissionFlags.setMarked(42, true);
                }
                else if (VivoRomUtils.isIqooSecureVersion2To3(ctx)) {
                    this.pendingPermissionIds.add(Integer.valueOf(40));
                } else {
                    this.pendingPermissionIds.add(Integer.valueOf(42));
                }
                // 19 is queued only for the listed categories on that ROM and only while flag 8 is
                // not enabled.
                if (isSpecialRomPermission()) {
                    FeatureTracker.getStore();
                    boolean notSupported2 = (!FeatureTracker.isSupported() || !FeatureTracker.getStore().isEnabled(8)) ? true : false;
                    if (notSupported2) {
                        this.pendingPermissionIds.add(Integer.valueOf(19));
                    }
                }
                if (VivoRomUtils.isVivoOs25To26Variant() == true || VivoRomUtils.isVivoOs3() == true) {
                    this.pendingPermissionIds.add(Integer.valueOf(31));
                }
                if (VivoRomUtils.isIqooSecureVersion3x(ctx) == true) {
                    this.pendingPermissionIds.add(Integer.valueOf(38));
                }
            } else if (isFeatureEnabled()) {
                this.pendingPermissionIds.add(Integer.valueOf(60));
            }
        }
        if (this.pendingPermissionIds != null && this.pendingPermissionIds.size() > 0) {
            // The head is removed before notifying, so the list passed on holds only the
            // permissions still waiting.
            int targetPermission = ((Integer) this.pendingPermissionIds.remove(0)).intValue();
            AccessibilityBackgroundEventReceiver.notifyManualFixPermissionRegisterEventHandler(this.context, this.pendingPermissionIds);
            manual_fix_permission(targetPermission, this.context, getCurrentPermissionCategory(), getCurrentPermissionId());
        } else {
            // Runs both when nothing was queued and when the queue has just drained.
            if (VivoRomUtils.isFuntouchOs()) {
                OpenPermissionFacadeActivity.finishSelf(this.context);
            }
            broadcastManualFinished(this.context);
        }
    }

    public static boolean isFeatureEnabled() {
        return ColorOsPermissions.isColorOs3Minor();
    }

    /**
     * Returns true only on VivoOs4 with category "31", "32", "33", "34", "122" or "123". With no
     * controller the category is "", which gives false.
     */
    public final boolean isSpecialRomPermission() {
        String category = getCurrentPermissionCategory();
        if (VivoUtils.isVivoOs4() == false) {
            return false;
        }
        if (!"31".equals(category)) {
            if ("32".equals(category)) {
                return true;
            }
            if ("33".equals(category)) {
                return true;
            }
            if ("34".equals(category)) {
                return true;
            }
            if ("122".equals(category)) {
                return true;
            }
            if (!"123".equals(category)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the tip type for the given permission, then notifies the receiver that the manual fix
     * starts. Types other than 40, 42, 19, 31, 38 and 60 do nothing here.
     */
    public static void manual_fix_permission(int permissionType, Context context, String category, int permissionId) {
        int tipType;
        if (permissionType != 40 && permissionType != 42) {
            if (permissionType == 19) {
                // Tip 7 for id 8, tip 6 for every other id.
                if (permissionId == 8) {
                    tipType = 7;
                } else {
                    tipType = 6;
                }

                PermissionTipsManager.getInstance().setTipType(tipType);
                AccessibilityBackgroundEventReceiver.notifyStartManualFixPermission(context, permissionType, category, permissionId);
            } else if (permissionType == 31) {
                if (!VivoRomUtils.isIqooSecureVersion3x(context)
                        && (permissionId == 47 || permissionId == 6 || permissionId == 34)) {
                    tipType = 4;
                } else {
                    tipType = 1;
                }

                PermissionTipsManager.getInstance().setTipType(tipType);
                PermissionFlags.setMarked(permissionType, true);
                AccessibilityBackgroundEventReceiver.notifyStartManualFixPermission(context, permissionType, category, permissionId);
            } else if (permissionType == 38) {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. The delay is 1000 ms.
                new Handler().postDelayed(new ManualFixRunnable(context, permissionType, category, permissionId), 1000L);
            } else if (permissionType == 60) {
                new Handler().postDelayed(new ManualFixFallbackRunnable(context, permissionType, category, permissionId), 1000L);
            }
        } else {
            // Other ids keep whatever tip type was set before.
            if (permissionId == 47 || permissionId == 6 || permissionId == 34) {
                PermissionTipsManager.getInstance().setTipType(3);
            }

            // The mark is set only on MIUI V7 for 40 and 42.
            if (MiuiHelper.isMiuiV7()) {
                PermissionFlags.setMarked(permissionType, true);
            }

            AccessibilityBackgroundEventReceiver.notifyStartManualFixPermission(context, permissionType, category, permissionId);
        }
    }

    /**
     * Getters below return null, 1, 0 or "" with no controller. With a controller they dereference
     * getSession() directly.
     */
    public final SessionState getSession() {
        return this.controller != null ? this.controller.getSession() : null;
    }

    public final String getCurrentPermissionTitle() {
        return this.controller != null ? this.controller.getSession().getTitle() : null;
    }

    public final String getCurrentPermissionSummary() {
        return this.controller != null ? this.controller.getSession().getSummary() : null;
    }

    public final String getCurrentPermissionKey() {
        return this.controller != null ? this.controller.getSession().getTargetPackage() : null;
    }

    public final String getCurrentPermissionHint() {
        return this.controller != null ? this.controller.getSession().getAction() : null;
    }

    public final int getCurrentPermissionLevel() {
        return this.controller != null ? this.controller.getSession().getStep() : 1;
    }

    public final int getCurrentPermissionId() {
        return this.controller != null ? this.controller.getSession().getSettings().getId() : 0;
    }

    private String getCurrentPermissionCategory() {
        // Returns "" instead of null, so the category comparisons and broadcasts always get a
        // non-null string.
        return this.controller != null ? this.controller.getSession().getKey() : "";
    }

    public final void openAccessibilitySettings(Context context, boolean isFromHome) {
        // If the app-lock service is already on, the settings screen is skipped and the grant is
        // reported at once.
        if (DeviceStateUtils.isAppLockServiceEnabled(context)) {
            onPermissionGranted();
        } else {
            AccessibilityFacadeActivity.jumpToAccessibilitySetting(context, true, new SettingsReturnCallback(this, context), getCurrentPermissionCategory(), isFromHome);
        }
    }

    public final void onPermissionGranted() {
        if (this.controller != null) {
            this.controller.onGranted();
        }
    }

    public final void onPermissionDenied() {
        if (this.controller != null) {
            this.controller.onDenied();
        }
    }

    public final void onPermissionCompleted() {
        if (this.controller != null) {
            this.controller.onCompleted();
            // finish runs after onCompleted.
            this.controller.finish();
        }
    }

    public final ArrayList getPermissionGroups() {
        // Refreshes the cache from the session. Without a controller, the last cached list is
        // returned.
        if (this.controller != null) {
            this.permissionGroups = this.controller.getSession().groups;
        }

        return this.permissionGroups;
    }

    /**
     * Uses the cache without refreshing it. Returns the first group that contains the id, or null.
     */
    public final PermissionGroup findGroupByPermissionId(int permissionId) {
        for (int i = 0; i < this.permissionGroups.size(); i++) {
            boolean found = false;
            PermissionGroup g = (PermissionGroup) this.permissionGroups.get(i);

            for (int j = 0; j < g.items.size(); j++) {
                PermissionItem pi = (PermissionItem) g.items.get(j);
                if (permissionId == pi.getId()) {
                    found = true;
                    break;
                }
            }

            if (found) {
                return g;
            }
        }
        return null;
    }

    // Returns 2 when the checked permission is missing, 3 otherwise.
    public final int checkPermissionStatus(int permissionNumber) {
        int state;
        switch (permissionNumber) {
            case 1:
                state = AccessibilityHelper.isNotificationListenerEnabled(this.context, getPermissionKey(permissionNumber)) ? 3 : 2;
                break;
            case 2:
                state = AccessibilityHelper.isAccessibilityEnabled(this.context) ? 3 : 2;
                break;
            case 16:
                state = AccessibilityHelper.isNotificationListenerEnabled(this.context, getPermissionKey(permissionNumber)) ? 3 : 2;
                break;
            case 19:
                state = AccessibilityHelper.isPluginPermissionGranted() ? 3 : 2;
                break;
            case 22:
                state = AccessibilityHelper.isSuperSdkEnabled() ? 3 : 2;
                break;
            case 30:
                state = RankProtectUtils.checkPermission(Constant.Permission.USAGE_STATS) ? 3 : 2;
                break;
            case 36:
                state = AccessibilityHelper.isNotificationListenerEnabled(this.context, getPermissionKey(permissionNumber)) ? 3 : 2;
                break;
            // These four share one check.
            case 40:
            case 42:
            case 43:
            case 44:
                state = RankProtectUtils.checkPermission(Constant.Permission.AUTO_SETUP) ? 3 : 2;
                break;
            default:
                state = 3;
                break;
        }

        return state;
    }

    private String getPermissionKey(int type) {
        if (this.controller != null && this.controller.getSession() != null) {
            return this.controller.getSession().getCache().get(type);
        }

        return null;
    }
}
