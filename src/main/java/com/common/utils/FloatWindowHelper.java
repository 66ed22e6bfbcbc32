package com.common.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.common.rom.MiuiHelper;
import com.common.rom.OverlayChecker;

import java.lang.reflect.Field;

/**
 * 浮窗辅助类：有悬浮窗权限时通过 WindowManager 添加视图，没有时借助 Toast 窗口显示视图
 */
public final class FloatWindowHelper implements View.OnTouchListener {
    /** A long toast lasts 3.5 s, so it is shown again before it times out. */
    private static final long TOAST_REPEAT_MS = 3000;

    View view;
    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HideViewTask showTask = new HideViewTask(this);
    private Toast toast;
    private boolean added = false;
    private boolean cancelable = false;
    private boolean focusable = true;
    private boolean fullScreen = false;
    private boolean modal = false;
    private int mode = -1;

    public FloatWindowHelper(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSLUCENT;
    }

    /**
     * Builds type and flags from the settings made so far; every show runs it again.
     */
    public final void init() {
        params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        int flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (!focusable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        // Touches outside a non-modal window reach the windows behind it.
        if (!modal) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        if (cancelable) {
            flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }
        if (fullScreen) {
            flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        params.flags = flags;
        params.windowAnimations = mode == 0 ? android.R.style.Animation_Dialog : android.R.style.Animation_Toast;
    }

    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Type 1 takes key focus; any other type leaves keys to the window behind.
     */
    public final void setType(int type) {
        this.focusable = type == 1;
    }

    public final void setWindowType(int type) {
        setType(type);
    }

    /**
     * Mode 0 opens like a dialog, any other mode like a toast.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setGravity(int gravity, int x, int y) {
        params.gravity = gravity;
        params.x = x;
        params.y = y;
    }

    public final void setWidth(int width) {
        params.width = width;
    }

    public final void setHeight(int height) {
        params.height = height;
    }

    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public final void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public final void show(View v) {
        showView(v);
    }

    /**
     * Focusable and touch modal, so the view takes every touch and key.
     */
    public final void showModal(View v) {
        focusable = true;
        modal = true;
        showView(v);
    }

    /**
     * Sets the position and shows the last view again, if there is one.
     */
    public final void showWindow(int gravity, int x, int y) {
        setGravity(gravity, x, y);
        if (view != null) {
            showView(view);
        }
    }

    public final void showView(View v) {
        dismiss();
        addView(v);
    }

    /**
     * Adds the view with the overlay window when the permission is held, otherwise keeps it
     * up as a repeated long toast.
     */
    public final void addView(View v) {
        if (v == null || added) {
            return;
        }
        view = v;
        init();
        if (hasFloatWindowPermission(context)) {
            if (cancelable) {
                v.setOnTouchListener(this);
            }
            try {
                windowManager.addView(v, params);
                added = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            toast = new Toast(context.getApplicationContext());
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(params.gravity, params.x, params.y);
            applyToastParams(toast);
            added = true;
            v.setVisibility(View.INVISIBLE);
            handler.post(showTask);
        }
    }

    public final void removeView() {
        handler.removeCallbacks(showTask);
        if (!added) {
            return;
        }
        added = false;
        if (toast != null) {
            toast.cancel();
            toast = null;
        } else if (view != null) {
            try {
                windowManager.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void dismiss() {
        removeView();
    }

    /**
     * Shows the toast for one period and schedules the next; HideViewTask calls it.
     */
    final void showViewTime() {
        if (toast != null) {
            toast.show();
            handler.postDelayed(showTask, TOAST_REPEAT_MS);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (cancelable && event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Copies size and flags into the toast's own window parameters; a platform without them
     * keeps the toast defaults.
     */
    private void applyToastParams(Toast t) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(t);
            Field paramsField = tn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) paramsField.get(tn);
            p.width = params.width;
            p.height = params.height;
            p.flags = params.flags;
        } catch (Exception e) {
            // keeps the toast defaults
        }
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return OverlayChecker.hasOverlayPermission(context);
    }

    /**
     * Toasts are shown only while the app may post notifications.
     */
    public static boolean isToastAllowed(Context context) {
        if (Build.VERSION.SDK_INT < 24) {
            return true;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm == null || nm.areNotificationsEnabled();
    }

    /**
     * A plain toast-type window is refused here, so the helper has to show the view.
     */
    public static boolean isRequired(Context context) {
        return !hasFloatWindowPermission(context) && MiuiHelper.isMiuiRestricted(context);
    }

    public static boolean isHelperEnabled(Context context) {
        return MiuiHelper.isMiuiV8() && isRequired(context);
    }

    public static boolean canDrawOverlay(Context context) {
        return hasFloatWindowPermission(context) || isToastAllowed(context);
    }
}
