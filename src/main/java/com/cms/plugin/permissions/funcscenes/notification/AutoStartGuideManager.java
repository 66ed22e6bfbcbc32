/*
 * Holds the auto-start confirmation dialog on the single instance that getInstance returns from
 * AutoStartGuideHolder. showAutoStartDialog builds and shows the dialog only while PermissionPrefs
 * says the auto-start guide was started and auto-start is not yet confirmed. The confirm listener
 * gets this manager so it can clear those flags and dismiss the dialog through the shared
 * autoStartDialog field. dismissDialog lets other screens close the dialog before they show their
 * own.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.app.Activity;

import com.cms.plugin.permissions.common.prefs.PermissionPrefs;
import com.common.controls.dialog.CommonDialog;
import com.common.controls.dialog.StyledDialog;

public final class AutoStartGuideManager {

    /**
     * The dialog built by the most recent showAutoStartDialog; it is null until the first build
     * and is replaced on each later one. AutoStartConfirmListener reads it through the manager.
     */
    CommonDialog autoStartDialog;

    /**
     * Package-private constructor used by the holder; the byte argument is ignored.
     */
    AutoStartGuideManager(byte b) {
        this();
    }

    private AutoStartGuideManager() {
    }

    public static AutoStartGuideManager getInstance() {
        return AutoStartGuideHolder.INSTANCE;
    }

    public final void dismissDialog() {
        if (autoStartDialog != null) {
            autoStartDialog.dismiss();
        }
    }

    public final void showAutoStartDialog(Activity activity) {
        PermissionPrefs.getInstance();
        // Both flags must match, guide started (true) and auto-start not confirmed (false);
        // otherwise the call does nothing.
        if (PermissionPrefs.getBoolean("has_guide_autostart", false)) {
            PermissionPrefs.getInstance();
            if (!PermissionPrefs.getBoolean("has_open_autostart", false)) {
                // Any earlier dialog is dismissed before the field is replaced, so two of these
                // dialogs never stack.
                if (autoStartDialog != null) {
                    autoStartDialog.dismiss();
                }
                // With a null activity the old dialog stays dismissed but referenced, and nothing
                // new is shown.
                if (activity != null) {
                    // The show event (codes 1, 0) is reported before the dialog is built.
                    new AutoStartStatEvent((byte) 1, (byte) 0).report();
                    autoStartDialog = new StyledDialog(activity, 29);
                    autoStartDialog.setMessage("\u81ea\u542f\u52a8\u6743\u9650\u5bf9\u529f\u80fd\u5f00\u542f\u5f88\u91cd\u8981\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u5df2\u7ecf\u5f00\u542f");
                    autoStartDialog.setNegativeText("\u6682\u4e0d\u5f00\u542f");
                    autoStartDialog.setPositiveText("\u6211\u5df2\u5f00\u542f");
                    // The confirm and key listeners get this manager so they can reach
                    // autoStartDialog.
                    autoStartDialog.setPositiveClickListener(new AutoStartConfirmListener(this));
                    autoStartDialog.setNegativeClickListener(new AutoStartCancelListener());
                    autoStartDialog.setOnDismissListener(new AutoStartDismissListener());
                    autoStartDialog.setOnKeyListener(new AutoStartKeyListener(this));
                    if (autoStartDialog != null) {
                        autoStartDialog.show();
                    }
                }
            }
        }
    }
}
