/*
 * Floating guide window added straight to the WindowManager at the bottom-right. show tears down
 * any earlier instance, inflates fresh views, adds the window, starts the helper animation 300 ms
 * later and sets up a CLOSE_SYSTEM_DIALOGS receiver and a poller, both with callbacks that dismiss
 * it; dismiss reverses each step and also closes any hint popup. The close button or Back/Menu
 * triggers animateOut, whose end listener dismisses the window and shows a HintPopup; tapping that
 * hint calls show again. The dismissing flag shared with those listeners keeps the exit animation
 * from starting twice.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;

import com.common.utils.ScreenUtil;
import com.cms.plugin.permissions.R;
import com.common.rom.VivoUtils;
import com.common.utils.HuaweiUtil;
import com.nineoldandroids.view.ViewPropertyAnimator;

public final class GuideOverlay{
    Context context;
    AccessibilityHelperView helperView;
    HintPopup hintPopup;
    /**
     * Set by the click and key listeners before animateOut and cleared in OverlayAnimateListener,
     * so repeated taps or key presses start only one exit animation.
     */
    boolean dismissing = false;
    private HomeWatcherReceiver homeWatcher;
    private View contentView;
    private ImageView closeButton;
    private AccessibilityServicePoller watcher;
    private View overlayView;

    public GuideOverlay(Context context) {
        this.context = context;
    }

    public final void show() {

        // dismiss nulls overlayView after a successful removal, so each show normally inflates a
        // fresh view and never adds the same one twice.
        dismiss();

        if (overlayView == null) {
            overlayView = LayoutInflater.from(context).inflate(R.layout.ba, null);
            overlayView.getBackground().setAlpha(255);
            // Focus lets OverlayKeyListener receive Back and Menu presses.
            overlayView.setFocusable(true);
            overlayView.setFocusableInTouchMode(true);
            overlayView.setOnKeyListener(new OverlayKeyListener(this));

            contentView = overlayView.findViewById(R.id.gj);
            helperView = (AccessibilityHelperView) overlayView.findViewById(R.id.gr);
            closeButton = (ImageView) overlayView.findViewById(R.id.gp);
            closeButton.setOnClickListener(new OverlayClickListener(this));
        }

        WindowManager wm = getWindowManager();

        View view;
        WindowManager.LayoutParams params;
        try {
            view = overlayView;

            params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.TRANSLUCENT;

            // Touches outside the window go through to the windows behind, and the window does not
            // take input-method focus.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            int animeFlag = 0;

            // On Funtouch OS or Huawei devices below API 18 the window is made non-focusable,
            // which also means Back and Menu no longer reach OverlayKeyListener there.
            if (VivoUtils.isFuntouchOs() || HuaweiUtil.isHuawei()) {
                if (Build.VERSION.SDK_INT < 18) {
                    animeFlag = 1;
                }
            }

            if (animeFlag != 0) {
                params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // TYPE_TOAST when WindowTypeUtil requests it, else TYPE_APPLICATION_OVERLAY on Android
            // O and later, where it is the overlay type apps may use, and TYPE_PHONE before that.
            params.type = WindowTypeUtil.useAlternateWindowType(context)
                    ? WindowManager.LayoutParams.TYPE_TOAST : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
            params.packageName = context.getPackageName();
            // With bottom-right gravity these offsets push the window 5 dp in from the right edge
            // and 22 dp up from the bottom.
            params.x = ScreenUtil.dipToPx(context, 5);
            params.y = ScreenUtil.dipToPx(context, 22);
            wm.addView(view, params);
        } catch (Exception e) {}

        // The animation starts 300 ms later; HelperShowTask checks helperView because a dismiss in
        // between nulls it.
        overlayView.postDelayed(new HelperShowTask(this), 300);

        Context c = context;
        // Clears any leftover receiver so at most one is registered; after the dismiss above,
        // homeWatcher is normally already null.
        unregisterHomeWatcher(c);

        try {
            if (homeWatcher == null) {
                homeWatcher = new HomeWatcherReceiver(new HomeDismissTask(this));
                IntentFilter f = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                c.registerReceiver(homeWatcher, f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (watcher == null) {
            watcher = new AccessibilityServicePoller(new DialogDismissTask(this));
        }
        watcher.start(c);
    }

    /**
     * Each step is guarded by a null check and nulls its field, so a second call does nothing;
     * fields stay set if removeViewImmediate throws.
     */
    public final void dismiss() {
        try {
            if (overlayView != null) {
                getWindowManager().removeViewImmediate(overlayView);
                overlayView = null;
                contentView = null;
                closeButton = null;
                helperView = null;
            }
        } catch (Exception e) {}
        Context c = context;

        unregisterHomeWatcher(c);

        if (watcher != null) {
            watcher.stop();
            watcher = null;
        }
        if (hintPopup != null) {
            hintPopup.dismiss();
            hintPopup = null;
        }
    }

    private WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Shrinks the content to nothing while sliding it right by half its width and rotating it -15
     * degrees over 500 ms, first pulling back because of the anticipate curve. The content height
     * goes to the end listener, e.g. 300 px gives a hint offset of 153.
     */
    protected final void animateOut() {
        int cw = contentView.getWidth();
        int ch = contentView.getHeight();
        ViewPropertyAnimator.animate(contentView)
                .scaleX(0).scaleY(0)
                .translationX(cw / 2).rotation(-15)
                .setDuration(500)
                .setInterpolator(new AnticipateInterpolator(1))
                .setListener(new OverlayAnimateListener(this, ch))
                .start();
    }


    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that is caught here so dismiss and show go on.
     */
    private void unregisterHomeWatcher(Context c) {
        try {
            if (homeWatcher != null) {
                c.unregisterReceiver(homeWatcher);
                homeWatcher = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
