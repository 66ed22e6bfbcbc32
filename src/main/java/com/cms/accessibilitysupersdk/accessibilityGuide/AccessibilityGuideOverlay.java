/*
 * Shows a full-screen translucent system window over other apps and keeps it up until one of three
 * things happens: the poller sees the target accessibility service enabled, a close-system-dialogs
 * broadcast reaches the registered receiver, or the user taps the window. show() calls dismiss()
 * first, so the window, receiver, poller and hint popup are torn down before being rebuilt. A tap
 * runs animateOut(), and when that animation ends the overlay is dismissed and a HintPopup opens.
 * When that popup reports its dismissal, show() runs again. The click and exit listeners share the
 * exiting flag, so a second tap cannot start another exit animation.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;

import com.cms.plugin.permissions.R;
import com.nineoldandroids.view.ViewPropertyAnimator;

public final class AccessibilityGuideOverlay {
	private AccessibilityServicePoller poller;
	private View overlayView;
	private View contentView;
	Context context;

	private HomeWatcherReceiver homeWatcher;

	/**
	 * Set by the click listener when the exit animation starts and cleared by the exit listener
	 * when it ends.
	 */
	boolean exiting = false;
	/**
	 * Hint popup opened after the exit animation; dismiss() closes it and clears this field.
	 */
	HintPopup guideAnimator;

	public AccessibilityGuideOverlay(Context context) {
		this.context = context;
	}

    public void show() {
        // dismiss() sets overlayView to null after removing it, so a fresh view is normally
        // inflated on each call.
        dismiss();
        if (overlayView == null) {
            overlayView = LayoutInflater.from(context).inflate(R.layout.b_, null);
            overlayView.setFocusable(true);
            overlayView.setFocusableInTouchMode(true);
            contentView = overlayView.findViewById(R.id.gj);
            overlayView.setOnClickListener(new OverlayClickListener2(this));
        }
        WindowManager wm = getWindowManager();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        // Not touch-modal, so touches outside the window's bounds go to the windows behind it.
        params.flags |=
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        params.gravity = Gravity.CENTER;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // TYPE_TOAST when useAlternateWindowType is true; otherwise TYPE_APPLICATION_OVERLAY on
        // API 26 and up, and TYPE_PHONE below that.
        params.type = WindowTypeUtil.useAlternateWindowType(context) ?
                WindowManager.LayoutParams.TYPE_TOAST :
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        params.packageName = context.getPackageName();
        wm.addView(overlayView, params);
        // Drops any receiver still held before registering a new one, so only one
        // HomeWatcherReceiver is registered by this overlay.
        unregisterHomeWatcher(context);
        try {
            if (homeWatcher == null) {
                homeWatcher = new HomeWatcherReceiver(new SystemDialogDismissRunnable(this));
                IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                // If registration throws, the error is logged and the overlay stays up without the
                // close-on-system-dialog path.
                context.registerReceiver(homeWatcher, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The poller checks once a second from a timer thread and posts OverlayDismissRunnable to
        // the main thread once the service is enabled.
        if (poller == null) {
            poller = new AccessibilityServicePoller(
                    new OverlayDismissRunnable(this)
            );
        }
        poller.start(context);
    }

	public void dismiss() {

		try {
			if (overlayView != null) {
				WindowManager wm = getWindowManager();
				// Any exception from the removal is swallowed, so the receiver, poller and popup
				// are still torn down.
				wm.removeViewImmediate(overlayView);
				overlayView = null;
				contentView = null;
			}
		} catch (Exception ignored) {
		}
		unregisterHomeWatcher(context);

		if (poller != null) {
			poller.stop();
			poller = null;
		}
		if (guideAnimator != null) {
			guideAnimator.dismiss();
			guideAnimator = null;
		}
	}

	private WindowManager getWindowManager() {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Over 500 ms, shrinks contentView to nothing while moving it right by half its width, moving
	 * it down by targetY and rotating it to -15 degrees, with a short wind-back first. For
	 * example, a screen height of 1920 and a content height of 800 give targetY = 960 - 400 = 560.
	 * contentView must be non-null, which holds only while the overlay is shown.
	 */
	protected void animateOut() {
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);

		int width = contentView.getWidth();
		int height = contentView.getHeight();
		int targetY = point.y / 2 - height / 2;
		ViewPropertyAnimator.animate(contentView)
				.scaleX(0)
				.scaleY(0)
				.translationX(width / 2)
				.translationY(targetY)
				.rotation(-15)
				.setDuration(500L)
				.setInterpolator(new AnticipateInterpolator(1.0f))
				.setListener(new OverlayExitListener(this))
				.start();
	}


	/**
	 * Does nothing when no receiver is held. If unregistering throws, the error is logged and the
	 * reference is kept.
	 */
	private void unregisterHomeWatcher(Context context) {
		try {
			if (homeWatcher != null) {
				context.unregisterReceiver(homeWatcher);
				homeWatcher = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
