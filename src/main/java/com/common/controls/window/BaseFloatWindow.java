/*
 * Shows a caller-supplied view as a floating window by one of three routes, chosen on each show()
 * from overlay permission, API level and ROM checks: a system overlay window, a TYPE_TOAST window,
 * or a FloatWindowHelper dialog. The first two add the view through WindowManager with layout
 * params from initLayoutParams; the third hands the view to a fresh FloatWindowHelper set up by
 * initDialog. The chosen route is kept in mShowType so that dismiss() undoes it the same way. The
 * content view is built lazily once per instance and reused on every show. mIsShown blocks a
 * second show until dismiss clears it.
 */
package com.common.controls.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.common.rom.MiuiHelper;
import com.common.rom.OverlayChecker;
import com.common.rom.VivoUtils;
import com.common.utils.FloatWindowHelper;

/**
 * 浮窗基类：根据权限和系统情况选择 WindowManager 添加视图或 FloatWindowHelper 的方式显示内容。
 */
public abstract class BaseFloatWindow {
    /**
     * Non-null only while the FloatWindowHelper route is in use; dismiss() sets it back to null so
     * the next show builds a new helper.
     */
    protected FloatWindowHelper mWindowDialog;

    private Context mContext;
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Becomes true only once a route has actually displayed the view, so a failed addView leaves
     * it false and a later show() can try again.
     */
    private boolean mIsShown = false;
    /**
     * -1 until the first show(); afterwards it holds 1 (system window), 2 (toast window) or 3
     * (helper dialog) and is not reset by dismiss().
     */
    private int mShowType = -1;
    private WindowManager mWindowManager;
    private View mContentView;
    private Toast mToast;

    /**
     * Called at most once per instance, through getContentView; a null result makes both
     * WindowManager routes skip adding anything.
     */
    public abstract View createContentView();

    public BaseFloatWindow(Context context) {
        mContext = context;
        mLayoutParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Decides whether the toast-window route is usable when overlay permission is missing. On API
     * 19 or higher the result is true if any one check passes: MIUI is detected with popups
     * disabled and no MIUI restriction; isVivoOs25 holds; or the API level is 19 to 24 on a device
     * that is not MIUI-restricted, not isVivoOs31, and not Meizu on API 24 or later. For example,
     * a Meizu device on API 24 fails the last check, and any device on API 26 can pass only
     * through the MIUI or vivo checks.
     */
    public static boolean canShowFloatWindow(Context context){
        boolean can = false;
        if (OverlayChecker.hasOverlayPermission(context)) {
            // When overlay permission is held this returns false, but show() checks that
            // permission first and uses the system-window route in that case.
            can = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean hasMiuiEntry = MiuiHelper.isMiuiDetected() && WindowPopUtil.isPopupDisabled(context) && !MiuiHelper.isMiuiRestricted(context);
            boolean vivoShow = VivoUtils.isVivoOs25();
            // The range is 19 inclusive to 25 exclusive, so API 25 itself already fails here
            // before the ROM checks on the next line.
            boolean is5 = Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 25;
            is5 = !MiuiHelper.isMiuiRestricted(context) && !VivoUtils.isVivoOs31() && !("meizu".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= 24) && is5;

            if (hasMiuiEntry || vivoShow || is5) {
                can = true;
            }
        }
        return can;
    }

    /**
     * Undoes whichever route the last show() used; if nothing has been shown yet (type -1) it does
     * nothing.
     */
    public final void dismiss() {
        switch (mShowType) {
            // 通过 WindowManager 添加的视图
            case 1:
            case 2:
                try {
                    if (mWindowManager != null) {
                        // Cleared before removeView so the flag is false even if the removal
                        // throws.
                        mIsShown = false;
                        if(getContentView() != null) {
                            // Exceptions from removeView, for example when the view is no longer
                            // attached, are printed and dropped.
                            mWindowManager.removeView(getContentView());
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    return;
                }
            // 通过 FloatWindowHelper 显示
            case 3:
                if (mWindowDialog != null) {
                    mWindowDialog.dismiss();
                    mIsShown = false;
                    // Dropping the helper makes the next show() construct and configure a new one
                    // instead of reusing this one.
                    mWindowDialog = null;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Does nothing while already shown. Otherwise it picks the route again on every call, so a
     * permission granted between calls changes the route used next time.
     */
    public final void show() {
        if (!this.mIsShown) {
            boolean canSystemWindow = false;
            // Below API 19, or with overlay permission, the view goes straight into a system-level
            // window.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || OverlayChecker.hasOverlayPermission(mContext)) {
                canSystemWindow = true;
            } else {
                canSystemWindow = false;
            }
            if (canSystemWindow) {
                mShowType = 1;
            } else if (!FloatWindowHelper.isToastAllowed(mContext) && canShowFloatWindow(mContext)) {
                mShowType = 2;
            } else {
                mShowType = 3;
            }
            switch (mShowType) {
                case 1:
                    // API 26 and later require TYPE_APPLICATION_OVERLAY for overlay windows, while
                    // earlier levels use TYPE_PHONE.
                    mLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE;
                    addToWindowManager();
                    return;
                case 3:
                    mWindowDialog = new FloatWindowHelper(mContext);
                    initDialog(mWindowDialog);
                    mWindowDialog.show(getContentView());
                    this.mIsShown = true;
                    return;
                case 2:
                    mLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    addToWindowManager();
                    return;
                case 4:
                    mToast = new Toast(mContext);
                    if (mToast != null) {
                        mToast.setGravity(49, 0, 0);
                        mToast.setDuration(1);
                    }
                    mToast.setView(getContentView());
                    mToast.show();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * initLayoutParams runs just before addView, so a subclass override sees the window type that
     * show() has already set. mIsShown turns true only after addView returns; any exception,
     * including BadTokenException, is dropped and leaves the window not shown.
     */
    private void addToWindowManager() {
        if (mWindowManager != null && getContentView() != null) {
            try {
                initLayoutParams(mLayoutParams);
                mWindowManager.addView(getContentView(), mLayoutParams);
                mIsShown = true;
            } catch (WindowManager.BadTokenException e) {

            } catch (Exception e) {
            }
        }
    }

    /**
     * Defaults are a full-screen window anchored to the top centre; subclasses can override this
     * to change size, flags or gravity. Overriding it without setting width and height leaves the
     * defaults of a fresh LayoutParams.
     */
    protected void initLayoutParams(WindowManager.LayoutParams layoutParams) {
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        }
    }

    /**
     * Gravity 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL, matching the default window gravity
     * used for the WindowManager routes.
     */
    protected void initDialog(FloatWindowHelper dialog) {
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setType(-2);
            dialog.setGravity(49, 0, 0);
        }
    }

    public final boolean isShown() {
        return mIsShown;
    }

    /**
     * Builds the view on first use and caches it, so show and dismiss always act on the same View
     * instance.
     */
    private View getContentView() {
        if (mContentView == null) {
            mContentView = createContentView();
        }
        return mContentView;
    }
}
