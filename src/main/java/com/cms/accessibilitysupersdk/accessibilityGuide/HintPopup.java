/*
 * Small hint window added to the WindowManager at a given gravity and vertical offset. showAt
 * inflates a fresh view, adds it invisible and posts ShowHintTask to reveal it, then sets up a
 * CLOSE_SYSTEM_DIALOGS receiver and a poller whose callbacks dismiss the popup. Tapping the hint
 * panel dismisses it and calls the optional DismissListener. dismiss removes the view, unregisters
 * the receiver and stops the poller.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.content.Context;
import android.os.Build;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cms.plugin.permissions.R;

public final class HintPopup {

    private Context context;
    /**
     * Package-private so PopupClickListener can call it right after the popup dismisses itself.
     */
    DismissListener dismissListener;
    View hintView;
    private HomeWatcherReceiver homeWatcher;
    private AccessibilityServicePoller dialogWatcher;

    public HintPopup(Context context) {
        this.context = context;
    }

    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void show() {
        showAt(Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0);
    }

    public final void showAt(int gravity, int offsetY) {
        hintView = LayoutInflater.from(context).inflate(R.layout.bb, null);
        // INVISIBLE rather than GONE keeps the view measured, so ShowHintTask has a real panel
        // width for its slide-in offset.
        hintView.setVisibility(View.INVISIBLE);
        hintView.setFocusable(true);
        hintView.setFocusableInTouchMode(true);

        ViewGroup hView = (ViewGroup) hintView.findViewById(R.id.gs);
        hView.setOnClickListener(new PopupClickListener(this));

        WindowManager wm = getWindowManager();
        View view;
        WindowManager.LayoutParams params;
        view = hintView;
        params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window never takes key focus, and touches outside it reach the windows behind.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = gravity;
        params.type = WindowTypeUtil.useAlternateWindowType(context)
                ? WindowManager.LayoutParams.TYPE_TOAST : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        params.format = PixelFormat.TRANSLUCENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.packageName = context.getPackageName();
        params.x = 0;
        params.y = offsetY;

        // Unlike GuideOverlay.show, an exception from addView reaches the caller and the receiver
        // and poller are not set up.
        wm.addView(view, params);
        hintView.post(new ShowHintTask(this));
        Context c = context;
        if (homeWatcher == null) {
            homeWatcher = new HomeWatcherReceiver(new HomeKeyDismissTask(this));
            IntentFilter f = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            c.registerReceiver(homeWatcher, f);
        }
        if (dialogWatcher == null) {
            dialogWatcher = new AccessibilityServicePoller(new WatcherDismissTask(this));
        }
        dialogWatcher.start(c);
    }

    /**
     * Each step nulls its field, so a second call does nothing; unregisterReceiver here is not
     * wrapped in a try.
     */
    public final void dismiss() {
        if (hintView != null) {
            getWindowManager().removeViewImmediate(hintView);
            hintView = null;
        }
        Context c = context;
        if (homeWatcher != null) {
            c.unregisterReceiver(homeWatcher);
            homeWatcher = null;
        }
        if (dialogWatcher != null) {
            dialogWatcher.stop();
            dialogWatcher = null;
        }
    }

    private WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
