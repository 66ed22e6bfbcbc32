package com.cms.plugin.permissions.funcscenes.storage;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.guide.PermissionChecker;

/**
 * The overlay and state side of the storage-permission guide: the host reports each step of the
 * user's way through the ROM's storage setting, and the guide follows it. A granted result stays
 * until resetGuide.
 */
public final class StorageGuide {
    private static final String KEY_STATE = "storage_guide_state";
    private static final int STATE_NONE = 0;
    private static final int STATE_SHOWN = 1;
    private static final int STATE_SETTING_OPENED = 2;
    private static final int STATE_GRANTED = 3;
    private static final int STATE_DENIED = 4;

    public static void showGuide() {
        if (SettingsManager.getInt(KEY_STATE, STATE_NONE) == STATE_GRANTED) {
            return;
        }
        SettingsManager.putInt(KEY_STATE, STATE_SHOWN);
        GuideDelayScheduler.showGuide(1000, false);
    }

    public static void dismissGuide() {
        GuideDelayScheduler.killGuideTask(PermissionsApplication.getAppContext());
        PermissionChecker.getInstance().stopChecker();
    }

    public static void onSettingOpened() {
        SettingsManager.putInt(KEY_STATE, STATE_SETTING_OPENED);
        PermissionChecker.getInstance().startChecker();
    }

    public static void onSettingClosed() {
        PermissionChecker.getInstance().stopChecker();
        if (SettingsManager.getInt(KEY_STATE, STATE_NONE) == STATE_SETTING_OPENED) {
            SettingsManager.putInt(KEY_STATE, STATE_SHOWN);
        }
    }

    public static void onPermissionGranted() {
        SettingsManager.putInt(KEY_STATE, STATE_GRANTED);
        dismissGuide();
    }

    public static void onPermissionDenied() {
        SettingsManager.putInt(KEY_STATE, STATE_DENIED);
        dismissGuide();
    }

    public static void resetGuide() {
        SettingsManager.putInt(KEY_STATE, STATE_NONE);
    }
}
