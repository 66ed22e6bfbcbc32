package com.cms.plugin.permissions.feature;

import android.app.AppOpsManager;
import android.content.Context;
import android.util.SparseIntArray;

import com.cms.plugin.permissions.PermissionsApplication;
import com.common.rom.MiuiHelper;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant;

/**
 * Cache of the per-app item states of the ROM's permission manager (MIUI V8/V9, Vivo OS 2+),
 * keyed by item code: -2 end the call, -1 denied, 0 unknown, 1 allowed. Nothing is loaded until a
 * StateSource has filled it; an unloaded tracker answers 0 for every item. The default source reads
 * MIUI V8/V9's permission manager, whose per-app items are app-ops.
 */
public final class FeatureTracker {

    public interface StateSource {
        /** Fills states; returns false when the ROM states could not be read. */
        boolean load(SparseIntArray states);
    }

    private static FeatureTracker sInstance;
    private static StateSource sSource = new AppOpsSource();

    private static final class AppOpsSource implements StateSource {
        // Item code, then the op that holds its permission: the platform's ops READ_SMS (14),
        // RECEIVE_MMS (18), READ_CONTACTS (4), READ_CALL_LOG (6) and SYSTEM_ALERT_WINDOW (24), MIUI's
        // own ops for auto-start (10008), background pop-ups (10021) and lock-screen display (10020).
        // Any other item stays 0 (unknown).
        private static final int[][] ITEM_OPS = {{14, 14}, {18, 18}, {21, 4}, {11, 6}, {8, 24},
                {4, 10008}, {24, 10008}, {50, 10021}, {51, 10020}};

        @Override
        public boolean load(SparseIntArray states) {
            if (!MiuiHelper.isMiuiV8Or9()) {
                return false;
            }
            Context context = PermissionsApplication.getAppContext();
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int uid = context.getApplicationInfo().uid;
            for (int[] item : ITEM_OPS) {
                int mode = appOps.checkOpNoThrow(item[1], uid, context.getPackageName());
                states.put(item[0], mode == AppOpsManager.MODE_ALLOWED ? 1 : mode == AppOpsManager.MODE_DEFAULT ? 0 : -1);
            }
            return true;
        }
    }

    private final SparseIntArray mStates = new SparseIntArray();
    private boolean mLoaded;

    private FeatureTracker() {
    }

    public static synchronized FeatureTracker getInstance() {
        if (sInstance == null) {
            sInstance = new FeatureTracker();
        }
        if (!sInstance.mLoaded && sSource != null) {
            sInstance.mLoaded = sSource.load(sInstance.mStates);
        }
        return sInstance;
    }

    public static synchronized void setSource(StateSource source) {
        sSource = source;
        if (sInstance != null) {
            sInstance.mStates.clear();
            sInstance.mLoaded = false;
        }
    }

    public static FeatureTracker init() {
        return getInstance();
    }

    public static FeatureTracker record() {
        return getInstance();
    }

    public static FeatureTracker getStore() {
        return getInstance();
    }

    public static boolean isLoaded() {
        return getInstance().mLoaded;
    }

    public static boolean isInitialized() {
        return isLoaded();
    }

    public static boolean isReady() {
        return isLoaded();
    }

    public static boolean isAvailable() {
        return isLoaded();
    }

    public static boolean isTracking() {
        return isLoaded();
    }

    public static boolean isSupported() {
        return isLoaded();
    }

    public static boolean isEnabled() {
        return isLoaded();
    }

    public static boolean isRecorded() {
        return isLoaded();
    }

    public synchronized int getState(int code) {
        return mLoaded ? mStates.get(code, 0) : 0;
    }

    public boolean isEnabled(int code) {
        return getState(code) == 1;
    }

    public boolean isFeatureEnabled(int code) {
        return isEnabled(code);
    }

    public boolean isItemEnabled(int code) {
        return isEnabled(code);
    }

    public boolean isAllowed(int code) {
        return isEnabled(code);
    }

    public boolean isOpened(int code) {
        return isEnabled(code);
    }

    public boolean isTracked(int code) {
        return isEnabled(code);
    }

    public boolean isVersionAtLeast(int code) {
        return isEnabled(code);
    }

    public boolean hasPermission(int code) {
        return isEnabled(code);
    }

    public boolean isGranted(int code) {
        return isEnabled(code);
    }

    public boolean isOpAllowed(int code) {
        return isEnabled(code);
    }

    /** The high-power whitelist counts as granted once its page has been entered. */
    public boolean isHighPowerGranted() {
        return SettingsManager.getBoolean("permission_entered_high_power_page", false);
    }

    public Constant.Permission getPermission(int code) {
        switch (code) {
            case 8:
                return Constant.Permission.SYSTEM_ALERT_WINDOW;
            case 50:
                return Constant.Permission.BACKGROUND_ACTIVITY;
            default:
                return Constant.Permission.AUTO_SETUP;
        }
    }
}
