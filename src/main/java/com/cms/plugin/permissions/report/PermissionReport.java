/*
 * Reports permission-flow events under cmsecurity_cn_separate_boot_permission. Every public helper
 * funnels into report, which builds a new instance with functional type, page, source, action and
 * class name. Most source codes come from the last opened entry in NotificationSettings through
 * separate lookup tables, and a few helpers also consult ReportSettings or the accessibility
 * permission state. setClassName stores a static name that is attached only to actions 5 and 6, so
 * it should be set before the page-entered and page-left calls.
 */
package com.cms.plugin.permissions.report;

import com.cms.accessibilitysupersdk.util.PermissionChecker;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.common.report.ReportParams;

public final class PermissionReport extends ReportParams {

    /**
     * Shared by all reports and read only when the action is 5 or 6.
     */
    private static String className;

    public final String getReportName() {
        return "cmsecurity_cn_separate_boot_permission";
    }

    public static void report(byte functional_type, byte page, int src, byte action) {
        String classNameReport = "";
        // Every other action sends an empty class name, so a name stored for page events never
        // appears on other events.
        if (action == (byte) 5 || action == (byte) 6) {
            classNameReport = className;
        }
        final PermissionReport report = new PermissionReport();
        report.putShort("functional_type", functional_type);
        report.putShort("page", page);
        report.putInt("src", src);
        report.putShort("action", action);
        report.putString("classname", classNameReport);
        report.report();

    }

    public static void setClassName(String cn) {
        className = cn;
    }

    /**
     * Uses functional type 0 and source 0 with action 5, which also attaches the stored class
     * name.
     */
    public static void reportPageEntered(byte page) {
        report((byte) 0, page, 0, (byte) 5);
    }

    public static void reportPageLeft(byte page) {
        report((byte) 0, page, 0, (byte) 6);
    }

    // Entry 211 falls back to 212 unless the call block dialog type is 2 or 3.
    public static int getPermissionCode() {
        // 212 is the starting value so that entry 211 with a dialog type other than 2 or 3 returns
        // it; every other unlisted entry resets the code to 0.
        int code = 212;
        switch (NotificationSettings.getInstance().getLastestOpenEntry()) {
            case (int) 100:
                code = 201;
                return code;
            case (int) 101:
                code = 202;
                return code;
            case (int) 106:
                code = 205;
                return code;
            case (int) 103:
                code = 203;
                return code;
            case (int) 104:
                code = 204;
                return code;
            case (int) 105:
                code = 206;
                return code;
            case (int) 207:
                code = 208;
                return code;
            case (int) 208:
                code = 209;
                return code;
            case (int) 209:
                code = 210;
                return code;
            case (int) 210:
                code = 211;
                return code;
            case (int) 211:
                // A missing setting reads as 1 and so takes the 212 path.
                switch (SettingsManager.getInstance().getInt("call_block_dialog_type", 1)) {
                    case (int) 3:
                        code = 214;
                        return code;
                    case (int) 2:
                        code = 213;
                        return code;
                    default:
                        return code;
                }
            case (int) 212:
                code = 215;
                return code;
            default:
                code = 0;
                return code;
        }
    }

    /**
     * Permission events all use functional type 2 and the code from getPermissionCode. Granted and
     * requested differ only by action 1 versus 2, and denied uses page 3.
     */
    public static void reportPermissionGranted() {
        report((byte) 2, (byte) 2, getPermissionCode(), (byte) 1);
    }

    public static void reportPermissionRequested() {
        report((byte) 2, (byte) 2, getPermissionCode(), (byte) 2);
    }

    public static void reportPermissionDenied() {
        report((byte) 2, (byte) 3, getPermissionCode(), (byte) 2);
    }

    /**
     * Setting reports take the code from the caller instead of a lookup; page 1 versus page 5
     * separates the two kinds.
     */
    public static void reportSetting(int s) {
        report((byte) 9, (byte) 1, s, (byte) 2);
    }

    public static void reportSettingExtra(int s) {
        report((byte) 9, (byte) 5, s, (byte) 2);
    }

    /**
     * Entry 110 gives 106 and entries 111 to 114 give 102 to 105; anything else gives 0.
     */
    public static int getSettingCode() {
        int code = 0;
        switch (NotificationSettings.getInstance().getLastestOpenEntry()) {
            case (int) 110:
                code = 106;
                return code;
            case (int) 111:
                code = 102;
                return code;
            case (int) 112:
                code = 103;
                return code;
            case (int) 113:
                code = 104;
                return code;
            case (int) 114:
                code = 105;
                return code;
            default:
                return code;
        }
    }

    public static void reportSettingShown() {
        report((byte) 1, (byte) 2, getSettingCode(), (byte) 1);
    }

    public static void reportSettingClosed() {
        report((byte) 1, (byte) 5, getSettingCode(), (byte) 1);
    }

    /**
     * The report origin in ReportSettings picks the functional type and the lookup. Origin 0 uses
     * type 6 with getAccessCode, origin 1 uses type 3 with entries 130 to 132 mapped to 301 to
     * 303, and origin 2 uses type 8 with entries 170, 171 and 172 giving 801, 901 and 802. Any
     * other origin sends nothing.
     */
    public static void reportState(byte page, byte action) {
        byte type;
        int src;
        if (ReportSettings.getInstance().getReportFrom() == (byte) 0) {
            type = (byte) 6;
            src = getAccessCode();
        } else if (ReportSettings.getInstance().getReportFrom() == (byte) 1) {
            type = (byte) 3;
            src = 0;
            switch (NotificationSettings.getInstance().getLastestOpenEntry()) {
                case (int) 132:
                    src = 303;
                    break;
                case (int) 131:
                    src = 302;
                    break;
                case (int) 130:
                    src = 301;
                    break;
                default:
                    break;
            }
            // Origin 1 sends and returns here; origins 0 and 2 fall through to the shared send
            // below.
            report(type, page, src, action);
            return;
        } else if (ReportSettings.getInstance().getReportFrom() != (byte) 2) {
            return;
        } else {
            type = (byte) 8;
            src = 0;
            switch (NotificationSettings.getInstance().getLastestOpenEntry()) {
                case (int) 170:
                    src = 801;
                    break;
                case (int) 171:
                    src = 901;
                    break;
                case (int) 172:
                    src = 802;
                    break;
                default:
                    break;
            }
        }
        report(type, page, src, action);
    }

    /**
     * Maps the entries 160, 161 and 162 to 602, 601 and 603; the same three values define
     * isAccessibilityPage.
     */
    private static int getAccessCode() {
        int code = 0;
        switch (NotificationSettings.getInstance().getLastestOpenEntry()) {
            case (int) 160:
                code = 602;
                return code;
            case (int) 161:
                code = 601;
                return code;
            case (int) 162:
                code = 603;
                return code;
            default:
                return code;
        }
    }

    /**
     * Entries 150 to 156 map to 401 to 407 in a shuffled order (150 gives 403, 151 gives 401), and
     * 160 and 161 repeat getAccessCode's values.
     */
    private static int getSourceCode() {
        int code = 0;
        switch (NotificationSettings.getInstance().getLastestOpenEntry()) {
            case (int) 150:
                code = 403;
                return code;
            case (int) 151:
                code = 401;
                return code;
            case (int) 152:
                code = 402;
                return code;
            case (int) 153:
                code = 404;
                return code;
            case (int) 154:
                code = 405;
                return code;
            case (int) 155:
                code = 406;
                return code;
            case (int) 156:
                code = 407;
                return code;
            case (int) 160:
                code = 602;
                return code;
            case (int) 161:
                code = 601;
                return code;
            default:
                return code;
        }
    }

    /**
     * True only for entries 160, 161 and 162. The access helpers use it to choose functional type
     * 6 with getAccessCode over type 4 with getSourceCode.
     */
    private static boolean isAccessibilityPage() {
        int entry = NotificationSettings.getInstance().getLastestOpenEntry();
        if (entry == (int) 160 || entry == (int) 161 || entry == (int) 162) {
            return true;
        }
        return false;
    }

    public static void reportAccessResult(byte page) {
        if (isAccessibilityPage()) {
            report((byte) 6, page, getAccessCode(), (byte) 2);
        } else {
            report((byte) 4, page, getSourceCode(), (byte) 2);
        }
    }

    public static void reportAccessClick(byte page) {
        if (isAccessibilityPage()) {
            report((byte) 6, page, getAccessCode(), (byte) 1);
        } else {
            report((byte) 4, page, getSourceCode(), (byte) 1);
        }
    }

    public static void reportAccessShown() {
        if (isAccessibilityPage()) {
            report((byte) 6, (byte) 8, getAccessCode(), (byte) 1);
        } else {
            report((byte) 4, (byte) 8, getSourceCode(), (byte) 1);
        }
    }

    /**
     * Sends only when accessibility is currently allowed for the app context; otherwise nothing is
     * reported.
     */
    public static void reportAccessEnabled() {
        if (PermissionChecker.isAccessibilityAllowed(PermissionsApplication.getAppContext())) {
            if (isAccessibilityPage()) {
                report((byte) 6, (byte) 8, getAccessCode(), (byte) 2);
            } else {
                report((byte) 4, (byte) 8, getSourceCode(), (byte) 2);
            }
        }
    }

    /**
     * Entries 141 to 144 map to 501 to 504 in order; anything else gives 0.
     */
    public static int getAuthCode() {
        int code = 0;
        switch (NotificationSettings.getInstance().getLastestOpenEntry()) {
            case (int) 141:
                code = 501;
                return code;
            case (int) 142:
                code = 502;
                return code;
            case (int) 143:
                code = 503;
                return code;
            case (int) 144:
                code = 504;
                return code;
            default:
                return code;
        }
    }

    public static void reportAuthShown() {
        report((byte) 5, (byte) 3, getAuthCode(), (byte) 1);
    }

    /**
     * Overlay and float events use the fixed sources 1301 and 1401 and differ only in page and
     * action; for example, shown is page 1 with action 2, while click is page 2 with action 1.
     */
    public static void reportOverlayShown() {
        report((byte) 10, (byte) 1, 1301, (byte) 2);
    }

    public static void reportOverlayClick() {
        report((byte) 10, (byte) 2, 1301, (byte) 1);
    }

    public static void reportOverlayGranted() {
        report((byte) 10, (byte) 2, 1301, (byte) 2);
    }

    public static void reportOverlayDenied() {
        report((byte) 10, (byte) 3, 1301, (byte) 1);
    }

    public static void reportOverlayClose() {
        report((byte) 10, (byte) 8, 1301, (byte) 1);
    }

    public static void reportOverlaySkip() {
        report((byte) 10, (byte) 8, 1301, (byte) 2);
    }

    public static void reportFloatShown() {
        report((byte) 11, (byte) 2, 1401, (byte) 1);
    }

    public static void reportFloatClicked() {
        report((byte) 11, (byte) 2, 1401, (byte) 2);
    }

    /**
     * Forwards its arguments unchanged to report; the methods below are likewise one-line aliases
     * of the helpers above.
     */
    public static void reportPermission(byte functional_type, byte page, int src, byte action) {
        report(functional_type, page, src, action);
    }

    public static int peekCurrentPermission() {
        return getPermissionCode();
    }

    /**
     * Returns the result of getSettingCode, reading the last opened entry again.
     */
    public static int peekGuidePermission() {
        return getSettingCode();
    }

    /**
     * Returns the result of getAuthCode.
     */
    public static int peekSettingPermission() {
        return getAuthCode();
    }

    public static void reportNotifySettingExtra(int s) {
        reportSettingExtra(s);
    }

    public static void reportSceneResult(byte page, byte action) {
        reportState(page, action);
    }

    /**
     * Behaves exactly like reportAccessResult, so the functional type still depends on
     * isAccessibilityPage.
     */
    public static void reportSafePayPermission(byte page) {
        reportAccessResult(page);
    }

    public static void reportSafePayResult() {
        reportAccessEnabled();
    }

    /**
     * Forwards to reportOverlayShown, giving type 10, page 1, source 1301 and action 2.
     */
    public static void reportGuideEntryClick() {
        reportOverlayShown();
    }

    public static void reportGuideEntryResult() {
        reportOverlayGranted();
    }

    public static void reportRetryResult() {
        reportFloatClicked();
    }

    /**
     * Sends the same event as reportPermissionRequested: functional type 2, page 2 and action 2.
     */
    public static void reportAlertWindowResult() {
        reportPermissionRequested();
    }

    public static void reportGuideClosed(byte page) {
        reportPageLeft(page);
    }
}
