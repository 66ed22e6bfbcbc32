/*
 * Works out which of three permissions, codes 8, 50 and 4 in PermissionChecker, are missing, and
 * shows a tip that leads the user to grant them. needsAutoStartGuide sets the static
 * permissionType from the three checks; showTip and openPermissionGuide branch on the value last
 * set there, or on 1 if it never ran. showTip shows either a styled dialog listing the missing
 * items or a guide tip dialog whose tip text follows tipState. Both positive-click listeners call
 * openPermissionGuide, which routes to a tutorial activity or a guide entry depending on the ROM.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.check.PermissionChecker;
import com.cms.plugin.permissions.common.ActivityStarter;
import com.cms.plugin.permissions.common.prefs.PermissionPrefs;
import com.cms.plugin.permissions.guide.GuideEntry;
import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;
import com.common.controls.dialog.CommonDialog;
import com.common.controls.dialog.GuideTipDialog;
import com.common.controls.dialog.StyledDialog;
import com.common.rom.RomUtils;

public final class NotificationTipManager {

    /**
     * Which permissions are missing, by the checker variable names: 1 none, 2 all three, 3 only
     * notification, 4 only auto-start, 5 only background popup, 6 notification and auto-start, 7
     * notification and popup, 8 popup and auto-start. It is shared by all callers and stays 1
     * until needsAutoStartGuide runs.
     */
    static int permissionType = 1;

    /**
     * The styled dialog from the last showTip that chose it; the OK listener dismisses it through
     * this field.
     */
    CommonDialog tipDialog;
    /**
     * The guide tip dialog from the last showTip that chose it; TipToastClickListener dismisses it
     * through this field.
     */
    GuideTipDialog tipToast;
    /**
     * Which tip text the guide tip dialog last set: 1, 2 or 3 for types 6, 2 and 7, and 0 after
     * resetTipState. While it is non-zero, showTip always uses the guide tip dialog.
     */
    private int tipState = 0;

    /**
     * Package-private constructor used by the holder; the byte argument is ignored.
     */
    NotificationTipManager(byte b) {
        this();
    }

    private NotificationTipManager() {
    }

    public static NotificationTipManager getInstance() {
        return NotificationTipHolder.INSTANCE;
    }

    /**
     * Returns true only on ROMs flagged for the auto-start guide or on API 27 and above, when both
     * auto-start pref flags are false and at least one of the three permissions is missing.
     * permissionType is updated whenever the three checks run, even when nothing is missing, and
     * is left as it was when the ROM or pref checks stop the method earlier.
     */
    public static boolean needsAutoStartGuide() {
        boolean needGuide = false;
        if (RomUtils.isAutoStartGuideRom() || Build.VERSION.SDK_INT >= 27) {
            PermissionPrefs.getInstance();
            if (!PermissionPrefs.getBoolean("has_guide_autostart", false)) {
                PermissionPrefs.getInstance();
                if (!PermissionPrefs.getBoolean("has_open_autostart", false)) {
                    // 8: notifications, 50: popup from background, 4: auto start
                    boolean hasNotification = PermissionChecker.getInstance().hasPermission(8);
                    boolean hasBackgroundPopup = PermissionChecker.getInstance().hasPermission(50);
                    boolean hasAutoStart = PermissionChecker.getInstance().hasPermission(4);
                    // Example: notification granted, popup missing and auto-start granted gives 5.
                    if (hasNotification) {
                        if (hasBackgroundPopup && hasAutoStart) {
                            permissionType = 1;
                        } else if (hasBackgroundPopup) {
                            permissionType = 4;
                        } else if (hasAutoStart) {
                            permissionType = 5;
                        } else {
                            permissionType = 8;
                        }
                    } else if (!hasBackgroundPopup && !hasAutoStart) {
                        permissionType = 2;
                    } else if (hasBackgroundPopup && !hasAutoStart) {
                        permissionType = 6;
                    } else if (!hasBackgroundPopup) {
                        permissionType = 7;
                    } else {
                        permissionType = 3;
                    }
                    // This is true exactly when permissionType is not 1.
                    if (!hasNotification || !hasBackgroundPopup || !hasAutoStart) {
                        needGuide = true;
                    }
                }
            }
        }
        return needGuide;
    }

    /**
     * Lets the next showTip use the styled dialog again, if the type and style allow it.
     */
    public final void resetTipState() {
        tipState = 0;
    }

    /**
     * Closes any earlier tip and the auto-start dialog, adds one to the integer stored under
     * has_open_autostart, reports operation 1 and clears has_guide_autostart before choosing which
     * UI to show.
     */
    public final void showTip(Context context, int tipStyle) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (tipToast != null) {
            tipToast.dismiss();
        }
        AutoStartGuideHolder.INSTANCE.dismissDialog();
        PermissionPrefs.getInstance();
        PermissionPrefs.putInt("has_open_autostart",
                PermissionPrefs.getInt("has_open_autostart", 0) + 1);
        new OperationStatEvent((byte) 1).report();
        PermissionPrefs.getInstance();
        PermissionPrefs.putBoolean("has_guide_autostart", false);
        // The styled dialog needs type 3, 4, 5 or 8, tipStyle 0 and tipState 0; every other case
        // falls to the guide tip dialog. Example: type 4, style 0, state 0 gives the dialog, while
        // type 6 always gives the tip dialog.
        boolean useDialog = permissionType == 3 || permissionType == 8 || permissionType == 5 || permissionType == 4;
        if (tipStyle == 0 && useDialog && tipState == 0) {
            tipDialog = new StyledDialog(context, 27);
            tipDialog.setTitle(context.getResources().getString(R.string.ag));
            // The message is HTML: a fixed prefix, then the missing items for permissionType
            // inside a bold colored span that the append below closes.
            StringBuilder builder = new StringBuilder()
                    .append("\u9632\u901a\u77e5\u6253\u6270\u4e0d\u7a33\u5b9a\uff0c\u9700\u8981\u5f00\u542f")
                    .append("<strong><font color=#3575E2>");
            String content;
            // Only cases 3, 4, 5 and 8 can be reached here, because useDialog gates this branch.
            switch (permissionType) {
                case 1:
                    content = "";
                    break;
                case 2:
                    content = "\u81ea\u542f\u52a8\uff0c\u540e\u53f0\u5f39\u51fa\u754c\u9762\uff0c\u5141\u8bb8\u901a\u77e5";
                    break;
                case 3:
                    content = "\u5141\u8bb8\u901a\u77e5";
                    break;
                case 4:
                    content = "\u81ea\u542f\u52a8";
                    break;
                case 5:
                    content = "\u540e\u53f0\u5f39\u51fa\u754c\u9762";
                    break;
                case 6:
                    content = "\u81ea\u542f\u52a8\uff0c\u5141\u8bb8\u901a\u77e5";
                    break;
                case 7:
                    content = "\u540e\u53f0\u5f39\u51fa\u754c\u9762\uff0c\u5141\u8bb8\u901a\u77e5";
                    break;
                case 8:
                    content = "\u81ea\u542f\u52a8\uff0c\u540e\u53f0\u5f39\u51fa\u754c\u9762";
                    break;
                default:
                    content = "";
                    break;
            }
            tipDialog.setMessage(Html.fromHtml(builder.append(content).append("</font></strong>").toString()));
            tipDialog.setPositiveText(context.getResources().getString(R.string.ag));
            tipDialog.setIcon(R.drawable.dv);
            tipDialog.setPositiveClickListener(new TipDialogOkListener(this));
            tipDialog.setOnDismissListener(new TipDialogDismissListener());
            tipDialog.setOnKeyListener(new TipDialogKeyListener(this));
            tipDialog.show();
        } else {
            tipToast = new GuideTipDialog(context);
            tipToast.setTitle(context.getResources().getString(R.string.ag));
            tipToast.setMessage(context.getResources().getString(R.string.jn));
            tipToast.setPositiveText(context.getResources().getString(R.string.ag));
            // Default image; type 3 replaces it below.
            tipToast.setImage(R.drawable.ge);
            // Type 3 repeats the text matching the previous tipState: 1 gives jo, 2 gives jr,
            // anything else gives jm. It does not change tipState.
            if (permissionType == 3) {
                tipToast.setImage(R.drawable.dr);
                if (tipState == 1) {
                    tipToast.setTipText(context.getResources().getString(R.string.jo));
                } else if (tipState == 2) {
                    tipToast.setTipText(context.getResources().getString(R.string.jr));
                } else {
                    tipToast.setTipText(context.getResources().getString(R.string.jm));
                }
            }
            // Types 6, 2 and 7 set their own tip text and record it in tipState, so a later type-3
            // tip repeats it. Types 1, 4, 5 and 8 set no tip text.
            if (permissionType == 6) {
                tipToast.setTipText(context.getResources().getString(R.string.jo));
                tipState = 1;
            }
            if (permissionType == 2) {
                tipToast.setTipText(context.getResources().getString(R.string.jr));
                tipState = 2;
            }
            if (permissionType == 7) {
                tipToast.setTipText(context.getResources().getString(R.string.jm));
                tipState = 3;
            }
            // Called for every type, including those that set no tip text.
            tipToast.showTipText();
            tipToast.setHintText(context.getResources().getString(R.string.js));
            tipToast.setPositiveClickListener(new TipToastClickListener(this));
            tipToast.setOnDismissListener(new TipToastDismissListener());
            tipToast.setOnKeyListener(new TipToastKeyListener(this));
            tipToast.show();
        }
    }

    public final void dismissTip() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (tipToast != null) {
            tipToast.dismiss();
        }
    }

    /**
     * Starts the routing activity from the application context with the type as the task extra.
     * NEW_TASK is needed when starting from a non-Activity context, and CLEAR_TASK clears any task
     * the activity already has.
     */
    static void launchRouting(int type) {
        Intent intent = new Intent(PermissionsApplication.getAppContext(), PermissionTutorialRoutingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("task", type);
        intent.putExtra("extra_recover", false);
        ActivityStarter.startActivity(PermissionsApplication.getAppContext(), intent);
    }

    /**
     * Type 3 routes to task 51. Types 1, 2 and 4 to 8 choose by ROM: routing task 1116, else the
     * auto-start guide after setting has_guide_autostart, which lets AutoStartGuideManager show
     * its confirm dialog later, else the general permission guide. Other values do nothing.
     */
    static void openPermissionGuide() {
        switch (permissionType) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (RomUtils.isRoutingGuideRom()) {
                    launchRouting(1116);
                } else if (RomUtils.isAutoStartGuideRom()) {
                    PermissionPrefs.getInstance();
                    PermissionPrefs.putBoolean("has_guide_autostart", true);
                    GuideEntry.startAutoStartGuide(true);
                } else {
                    GuideEntry.startPermissionGuide(true);
                }
                break;
            case 3:
                launchRouting(51);
                break;
            default:
                break;
        }
    }
}
