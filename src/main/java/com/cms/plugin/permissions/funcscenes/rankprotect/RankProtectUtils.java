/*
 * Decides, per ROM, which keep-alive checks apply and whether each one is met, and turns the
 * results into a level, an unmet count and a percentage. initStates lazily fills the four-slot
 * protectStates array once, using ROM and device probes. checkPermission reads those slots to
 * choose the flag or setting each Permission depends on, and getProtectLevel and countUnmetItems
 * combine the checkPermission results. The isXxx helpers repeat parts of the same ROM tests
 * directly instead of reading the slots, and setPermissionsEnabled writes some of the flags that
 * the auto-setup check reads.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect;

import android.content.Context;
import android.os.Build;

import com.cms.accessibilitysupersdk.romcheck.VivoRomUtils;
import com.cms.accessibilitysupersdk.util.AccessibilityHelper;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.PermissionFlags;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.util.NotifyListenerUtil;
import com.cms.plugin.permissions.common.util.UsageStatsUtil;
import com.cms.plugin.permissions.common.log.DebugMode;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant.Permission;
import com.cms.plugin.permissions.funcscenes.rankprotect.Constant.ProtectLevel;
import com.common.rom.ColorOsPermissions;
import com.common.rom.EmuiHelper;
import com.common.rom.FeatureChecker;
import com.common.rom.FlymeHelper;
import com.common.rom.GioneeHelper;
import com.common.rom.MiuiHelper;
import com.common.utils.SamsungDeviceUtils;

public final class RankProtectUtils {

    /**
     * Set before any probe runs, so the initialisation happens at most once per process; if a
     * probe throws, the slots filled so far are the ones kept.
     */
    private static boolean initialized = false;
    private static final int TYPE_NONE = -1;
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_HUAWEI = 2;
    private static final int TYPE_COLOR_OS = 3;
    private static final int TYPE_VIVO = 4;
    private static final int TYPE_ABOVE_VIVO10 = 5;
    private static final int TYPE_COS = 6;
    private static final int TYPE_GIONEE = 7;
    private static final int TYPE_VIVO_HIGH_POWER = 8;
    private static final int TYPE_EMUI4_PLUS = 9;
    private static final int TYPE_MID_EMUI5X = 10;
    /**
     * Denominator for getProtectPercent; it matches the four items scored by countUnmetItems.
     */
    private static final int PROTECT_ITEM_COUNT = 4;

    /**
     * Slot 0 holds the auto-setup type, slot 1 TYPE_VIVO_HIGH_POWER, slot 2 TYPE_EMUI4_PLUS and
     * slot 3 TYPE_MID_EMUI5X, or TYPE_NONE when the check does not apply; a TYPE_NONE slot makes
     * its check pass.
     */
    private static int[] protectStates = new int[4];//需要初始化

    private  static void initStates() {
        if (initialized) {
            return;
        }
        initialized = true;
        for(int i=0;i<protectStates.length;i++)
        {
            // Every slot starts at TYPE_NONE, and the tests below overwrite only the slots whose
            // ROM test matches.
            protectStates[i]=TYPE_NONE;
        }
        // Slot 0 tests are ordered and the first match wins; if none matches, slot 0 stays
        // TYPE_NONE. For example, isVivoOs10Or11 is tried before isVivoOsAtMost3, so a device
        // matching both gets TYPE_ABOVE_VIVO10.
        if (MiuiHelper.isMiuiV7OrLater() || FlymeHelper.hasFlymeSecurityActivity(PermissionsApplication.getAppContext())) {
            protectStates[0]=TYPE_DEFAULT;
        } else {
            if (isSpecialRom()) {
                protectStates[0]=TYPE_HUAWEI;
            } else if (ColorOsPermissions.isColorOs3() && ProtectGuideDispatcher.canGuideWithAccessibility(PermissionsApplication.getAppContext())) {
                protectStates[0]=TYPE_COLOR_OS;
            } else if (VivoRomUtils.isVivoOs10Or11()) {
                protectStates[0]=TYPE_ABOVE_VIVO10;
            } else if (VivoRomUtils.isVivoOsAtMost3()) {
                protectStates[0]=TYPE_VIVO;
            } else if (RankProtectUtils.isUsageAccessSupported()) {
                protectStates[0]=TYPE_COS;
            } else if (RankProtectUtils.isOverlayPermitted()) {
                protectStates[0]=TYPE_GIONEE;
            }
        }

        // Slots 1 to 3 are set independently of each other, so a device that passes both
        // isEmui4Or5 and isEmui5 has both slot 2 and slot 3 active.
        if (VivoRomUtils.isVivoOs25To3()) {
            protectStates[1]= TYPE_VIVO_HIGH_POWER;
        }
        if (EmuiHelper.isEmui4Or5()) {
            protectStates[2]= TYPE_EMUI4_PLUS;
        }
        if (EmuiHelper.isEmui5()) {
            protectStates[3]= TYPE_MID_EMUI5X;
        }
    }

    public static int getProtectLevelValue() {
        ProtectLevel level = getProtectLevel();
        // Maps HIGHT to 3, MID to 2, and LOW or anything else to 1; RankProtectLevelTask stores
        // this integer.
        switch (level) {
            case HIGHT:
                return 3;
            case MID:
                return 2;
            case LOW:
            default:
                return 1;
        }
    }

    public static ProtectLevel getProtectLevel() {
        initStates() ;
        // Returns LOW if any of the four ROM-specific items fails; each of these passes
        // automatically when its slot is TYPE_NONE.
        if (!checkPermission(Permission.AUTO_SETUP) || !checkPermission(Permission.VIVO_HIGH_POWER)
                || !checkPermission(Permission.EMUI_MULT_PERMISSION) || !checkPermission(Permission.EMUI5X_MULT_PERMISSION)) {
            return ProtectLevel.LOW;
        }

        // With every ROM item met, returns MID if notification access, usage access or
        // accessibility is missing; HIGHT needs all seven checks to pass.
        if (!checkPermission(Permission.NOTIFICATION_READ) || !checkPermission(Permission.USAGE_STATS)
                || !AccessibilityHelper.isAccessibilityEnabled(PermissionsApplication.getAppContext())) {
            return ProtectLevel.MID;
        }

        return ProtectLevel.HIGHT;
    }

    /**
     * 返回未达成的保活项数
     *
     * @param context 上下文
     * @return 未达成项计数
     */
    public static int countUnmetItems(Context context) {
        int count = 0;

        // Each failed item adds one: accessibility, the notification listener, usage access, and
        // the combined ROM checks in isAllGranted. The result ranges from 0 to 4.
        if (!AccessibilityHelper.isAccessibilityEnabled(context)) {
            ++count;
        }

        if (!checkPermission(Permission.NOTIFICATION_READ)) {
            ++count;
        }

        if (!checkPermission(Permission.USAGE_STATS)) {
            ++count;
        }

        if (!isAllGranted()) {
            ++count;
        }
        return count;
    }

    /**
     * 保活完成度百分比，按 countUnmetItems 的四项计算
     */
    public static int getProtectPercent(Context context) {
        // Integer math: 0 unmet gives 100, 1 unmet gives 100 - 100/4 = 75, and 3 unmet give 100 -
        // 300/4 = 25.
        return 100 - countUnmetItems(context) * 100 / PROTECT_ITEM_COUNT;
    }

    /**
     * 检查特定项规则是否生效
     *
     * @param item 检查项
     * @return {true: checked.false: unchecked}
     */
    public static boolean checkPermission(Permission item) {
        initStates();
        // Defaults to true, so an item or slot type that has no rule counts as met.
        boolean result = true;
        long startTime = System.currentTimeMillis();

        switch (item) {
            case AUTO_SETUP: {
                // Each slot 0 type reads its own set of persisted marked flags, which default to
                // false; TYPE_DEFAULT instead asks AccessibilityHelper, and TYPE_NONE passes.
                switch (protectStates[0]) {
                    case TYPE_DEFAULT:
                        result = AccessibilityHelper.isSuperSdkEnabled();
                        break;
                    case TYPE_HUAWEI:
                        // Passes on any device where isEmui5 holds, even when the flag is unset.
                        result = PermissionFlags.getMarked(20, false) || EmuiHelper.isEmui5();
                        break;
                    case TYPE_COLOR_OS:
                        boolean marked = PermissionFlags.getMarked(31, false);
                        result = marked || PermissionFlags.getMarked(35, false);
                        break;
                    case TYPE_VIVO:
                        result = PermissionFlags.getMarked(40, false) || PermissionFlags.getMarked(42, false);
                        break;
                    case TYPE_COS:
                        // Accepts any of four flags, which include the two that the TYPE_VIVO case
                        // accepts.
                        result = PermissionFlags.getMarked(40, false) || PermissionFlags.getMarked(42, false)
                                || PermissionFlags.getMarked(43, false) || PermissionFlags.getMarked(44, false);
                        break;
                    case TYPE_ABOVE_VIVO10:
                        result = PermissionFlags.getMarked(22, false);
                        break;
                    case TYPE_GIONEE:
                        result = PermissionFlags.getMarked(40, false);
                        break;
                    default:
                        result = true;
                        break;
                }
                break;
            }
            case VIVO_HIGH_POWER: {
                if (protectStates[1] == TYPE_VIVO_HIGH_POWER) {
                    result = PermissionFlags.getMarked(31, false);
                }
                break;
            }
            case NOTIFICATION_READ: {
                // Below API 18 the result stays true.
                if (Build.VERSION.SDK_INT >= 18) {
                    result = NotifyListenerUtil.isNotificationListenerEnabled();
                }
                break;
            }
            case USAGE_STATS: {
                // Inverted, because the helper reports whether usage access is still needed.
                result = !UsageStatsUtil.needsUsageAccess();
                break;
            }
            case EMUI_MULT_PERMISSION: {
                if (protectStates[2] == TYPE_EMUI4_PLUS) {
                    result = SettingsManager.getInstance().getBoolean("permission_entered_autostart_page_emui", false);
                }
                break;
            }
            case EMUI5X_MULT_PERMISSION: {
                if (protectStates[3] == TYPE_MID_EMUI5X) {
                    result = SettingsManager.getInstance().getBoolean("permission_entered_mult_rerm_page_emui5x", false);
                }
                break;
            }
            case SYSTEM_ALERT_WINDOW: {
                // Decided by the accessibility state rather than by a flag of its own.
                result = AccessibilityHelper.isAccessibilityEnabled(PermissionsApplication.getAppContext());
                break;
            }
            default:
                break;
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        DebugMode.logInfo("RankProtect", item.toString() + " cost Time: " + costTime);

        return result;
    }


    public static void setPermissionsEnabled(boolean result) {
        // Tests ROMs in the same order initStates uses for slot 0, but only for four groups; on
        // any other ROM nothing is written. The groups write what the TYPE_DEFAULT, TYPE_HUAWEI,
        // TYPE_VIVO and TYPE_COS cases of AUTO_SETUP read.
        if (MiuiHelper.isMiuiV7OrLater() || FlymeHelper.hasFlymeSecurityActivity(PermissionsApplication.getAppContext())) {
            AccessibilityHelper.setSuperSdkEnabled(result);
        } else {
            if (isSpecialRom()) {
                PermissionFlags.setMarked(20, result);
            } else if (VivoRomUtils.isVivoOsAtMost3()) {
                PermissionFlags.setMarked(40, result);
                PermissionFlags.setMarked(42, result);
            } else if (RankProtectUtils.isUsageAccessSupported()) {
                PermissionFlags.setMarked(40, result);
                PermissionFlags.setMarked(42, result);
                PermissionFlags.setMarked(43, result);
                PermissionFlags.setMarked(44, result);
            }
        }
    }

    public static boolean isSpecialOs() {
        return MiuiHelper.isMiuiV7OrLater();
    }

    public static boolean isSandboxed() {
        return FlymeHelper.hasFlymeSecurityActivity(PermissionsApplication.getAppContext());
    }

    public static boolean isSpecialRom() {
        // The same test initStates uses to choose TYPE_HUAWEI for slot 0.
        return EmuiHelper.isEmui30Or31() || EmuiHelper.isEmui4Or5() || EmuiHelper.isEmui8() || EmuiHelper.isEmui9();
    }

    public static boolean isNeedAccessibilityGuide() {
        return VivoRomUtils.isVivoOsAtMost3();
    }

    public static boolean isOverlayPermitted() {
        return GioneeHelper.isGioneeLollipop() && ProtectGuideDispatcher.canGuideWithAccessibility(PermissionsApplication.getAppContext());
    }

    public static boolean isUsageAccessSupported() {
        // All four conditions must hold; initStates uses this test to choose TYPE_COS.
        return SamsungDeviceUtils.isSamsungBrand() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !SamsungDeviceUtils.isModelN9100() && FeatureChecker.isMultiWindowSupported(PermissionsApplication.getAppContext());
    }

    public static boolean isAutoStartEnabled() {
        // Inside this branch, flag 22 alone decides when isVivoOs10Or11 holds, as for
        // TYPE_ABOVE_VIVO10. Other devices in the branch pass on either of two flags or on the
        // AUTO_SETUP check.
        if (VivoRomUtils.isVivoOsAtMost3()) {
            if(VivoRomUtils.isVivoOs10Or11()){
                return PermissionFlags.getMarked(22,false);
            }else{
                return PermissionFlags.getMarked(40, false) || PermissionFlags.getMarked(42, false) || checkPermission(Permission.AUTO_SETUP);
            }
        } else {
            return checkPermission(Permission.AUTO_SETUP);
        }
    }

    public static boolean isAllGranted() {
        // Evaluated left to right and stops at the first failure; each helper returns true on ROMs
        // it does not cover, so only the checks that apply can fail.
        return isAutoStartEnabled()
                && isVivoPowerEnabled()
                && isEmuiAutoStartPassed()
                && isEmui5xMultPassed();
    }

    public static boolean isAutoStartGranted() {
        return isAutoStartEnabled();
    }

    public static boolean isGranted(Permission item) {
        return checkPermission(item);
    }

    public static boolean isAutoSetupGranted() {
        return checkPermission(Permission.AUTO_SETUP);
    }

    public static boolean isEmuiMultPermissionGranted() {
        return isEmuiAutoStartPassed();
    }

    public static boolean isEmui5xMultPermissionGranted() {
        return isEmui5xMultPassed();
    }

    public static boolean isVivoHighPowerGranted() {
        return isVivoPowerEnabled();
    }

    /**
     * Forwards to setPermissionsEnabled, which picks the flags to write by ROM.
     */
    public static void setHighPowerConfirmed(boolean confirmed) {
        setPermissionsEnabled(confirmed);
    }

    public static boolean isVivoPowerEnabled() {
        // Only a device where isVivoOsAtMost3 holds and isVivoOs10To20 does not reads the flag;
        // every other device passes.
        if (VivoRomUtils.isVivoOsAtMost3() &&
                !VivoRomUtils.isVivoOs10To20()) {
            return PermissionFlags.getMarked(31, false);
        }

        return true;
    }

    public static boolean isEmuiAutoStartPassed() {
        if (EmuiHelper.isEmui4Or5()) {
            // Uses the same setting key as the EMUI_MULT_PERMISSION check; an unset key means the
            // check has not passed.
            return SettingsManager.getInstance().getBoolean("permission_entered_autostart_page_emui", false);
        } else {
            return true;
        }
    }

    public static boolean isEmui5xMultPassed() {
        if (EmuiHelper.isEmui5()) {
            // Uses the same setting key as the EMUI5X_MULT_PERMISSION check; on other ROMs the
            // check passes.
            return SettingsManager.getInstance().getBoolean("permission_entered_mult_rerm_page_emui5x", false);
        } else {
            return true;
        }
    }
}
