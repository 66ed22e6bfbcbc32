/*
 * Public entry point for the tutorial float window. It builds the window with a handler on the
 * main looper and shows it only when both Flyme checks pass. It also registers a receiver for
 * CLOSE_SYSTEM_DIALOGS broadcasts between show and hide, and the shown flag keeps registration and
 * unregistration paired, because unregistering a receiver that is not registered throws.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.cms.plugin.permissions.PermissionsApplication;
import com.common.rom.FlymeHelper;

public final class TutorialController {

    private TutorialWindow window;
    private Context context;
    private Handler handler;
    private IntentFilter closeDialogFilter;
    private CloseDialogReceiver closeDialogReceiver;

    private boolean shown = false;

    public TutorialController() {
        this.context = PermissionsApplication.getAppContext();
        handler = new Handler(Looper.getMainLooper());
        closeDialogFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        closeDialogReceiver = new CloseDialogReceiver(this);
        window = new TutorialWindow(context,handler);
    }

    /**
     * 弹出教程悬浮窗
     */
    public final void show() {
        // When either check fails, show does nothing, so the receiver is not registered either.
        if (FlymeHelper.isFlymeAtLeast40Checked() && FlymeHelper.isFlymeAtLeast60()) {
            if (window != null && !window.isShown()) {
                window.show();
            }
            if (!shown) {
                context.registerReceiver(closeDialogReceiver, closeDialogFilter);
                shown = true;
            }
        }
    }

    /**
     * 隐藏教程悬浮窗
     */
    public final void hide() {
        if (window != null && window.isShown()) {
            window.dismiss();
        }
        // The receiver is unregistered even when the window was already hidden, as long as show
        // registered it.
        if (shown) {
            context.unregisterReceiver(closeDialogReceiver);
            shown = false;
        }
    }

    /**
     * 教程悬浮窗是否在显示
     */
    public final boolean isShowing() {
        if (window != null && window.isShown()) {
            return true;
        }
        return false;
    }
}
