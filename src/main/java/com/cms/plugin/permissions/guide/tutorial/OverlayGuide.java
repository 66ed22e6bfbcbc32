/*
 * Base for guide overlays that float above other apps, in full-screen mode (mode -1, the default)
 * or dialog mode (mode 0, set by useDialogMode). showWindow removes any window still shown, builds
 * layout params, picks a window type, calls the subclass's createView to inflate rootView, then
 * attaches that view through a FloatWindowHelper popup or directly through WindowManager. A
 * non-null popup records which path was taken, and dismiss undoes that path. Subclasses can adjust
 * the popup in configurePopup and force the helper path by overriding isRestricted.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.common.controls.window.WindowPopUtil;
import com.common.rom.ColorOsPermissions;
import com.common.rom.MiuiHelper;
import com.common.utils.FloatWindowHelper;

/**
 * 指引遮罩图层
 */
public abstract class OverlayGuide {
    /**
     * 上下文
     */
    protected Context context;
    /**
     * 窗体
     */
    private WindowManager windowManager;
    /**
     * Set by each subclass's createView and nulled by dismiss on the WindowManager path; findView
     * needs a view that has been created and not yet removed.
     */
    protected View rootView;
    /**
     * Rebuilt on every showWindow before createView runs, so a subclass may change it inside
     * createView.
     */
    protected LayoutParams layoutParams;
    /**
     * 是否已显示遮罩
     */
    private boolean shown = false;
    /**
     * 显示模式
     */
    private int mode = -1;

    /**
     * 是否允许手动触摸关闭遮罩
     */
    protected boolean canDismiss = false;
    /**
     * 窗体类型
     */
    private int windowType = LayoutParams.TYPE_TOAST;
    /**
     * 遮罩弹窗
     */
    protected FloatWindowHelper popup;

    /**
     * 构造函数，传入参数
     *
     * @param context 上下文
     */
    public OverlayGuide(Context context) {
        this.context = context;
    }

    /**
     * 切换到自适应大小的窗口模式
     */
    public final void useDialogMode() {
        // Call before showing; showWindow reads mode to choose sizes, flags, the window type and
        // whether the helper path is forced.
        mode = 0;
    }

    /**
     * 创建遮罩的界面视图
     */
    public abstract void createView();

    /**
     * 关闭遮罩
     */
    public void dismiss() {
        // On the helper path, popup is nulled after dismissing it, so the next showWindow chooses
        // the path afresh.
        if (popup != null) {
            popup.dismiss();
            popup = null;
            shown = false;
        } else if (windowManager != null) {
            try {
                // rootView is nulled after removal, so a repeated dismiss skips removeView; if
                // removeView throws, shown stays true.
                if (rootView != null) {
                    windowManager.removeView(rootView);
                    rootView = null;
                }
                shown = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否需要使用悬浮窗辅助类显示
     */
    protected boolean isRestricted() {
        // Subclasses override this to force the helper path; TimedGuideOverlay always returns
        // true.
        return FloatWindowHelper.isRequired(context);
    }

    /**
     * 配置弹窗
     */
    protected void configurePopup(FloatWindowHelper popup2) {
    }

    /**
     * 显示遮罩
     */
    public void show() {
        // ColorOS 3 gets a y offset of 120, anything else 0; the offsets reach only the
        // dialog-mode helper, since setGravity is called only there.
        showWindow(Gravity.BOTTOM | Gravity.RIGHT, 0, ColorOsPermissions.isColorOs3() ? 120 : 0);
    }

    /**
     * 显示遮罩窗口
     */
    public void showWindow(int gravity, int xoffset, int yoffset) {

        // Every call builds new layoutParams and inflates a fresh rootView through createView.
        // A window still shown is removed here, not through dismiss, which subclasses extend.
        if (shown && popup != null) {
            popup.dismiss();
        } else if (shown && windowManager != null && rootView != null) {
            try {
                windowManager.removeView(rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // shown is reset even if the removal above threw, so the later addView check is not
        // blocked.
        shown = false;
        Context c = context;
        layoutParams = new LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Dialog mode wraps its content at the bottom right, and FLAG_NOT_TOUCH_MODAL lets touches
        // outside it reach windows behind; full-screen mode fills the screen.
        if (mode == 0) {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams.flags = LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }

        windowManager = (WindowManager) c.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Apps must use TYPE_APPLICATION_OVERLAY from Android O on; older releases get TYPE_PHONE.
        int phoneType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LayoutParams.TYPE_APPLICATION_OVERLAY : LayoutParams.TYPE_PHONE;
        // Full-screen mode uses a toast window when popups are disabled and the phone type
        // otherwise; dialog mode then overrides this, using the phone type only when MiuiHelper
        // reports a restriction and a toast window in all other cases.
        windowType = WindowPopUtil.isPopupDisabled(c) ? LayoutParams.TYPE_TOAST : phoneType;
        if (mode == 0) {
            windowType = MiuiHelper.isMiuiRestricted(c) ? phoneType : LayoutParams.TYPE_TOAST;
        }
        layoutParams.type = windowType;
        // createView runs after layoutParams exists, so subclasses can change it, and before the
        // listeners below, which need rootView.
        createView();
        if (mode != 0) {
            // 点击其他地方取消遮罩
            rootView.setFocusableInTouchMode(true);
            rootView.setOnTouchListener(new OverlayOutsideTouchListener(this));
            rootView.setOnKeyListener(new OverlayBackKeyListener(this));
        }
        // The helper path is taken when isRestricted is true, or in dialog mode on ColorOS 3;
        // layoutParams is not passed to the helper.
        if (isRestricted() || (mode == 0 && ColorOsPermissions.isColorOs3())) {

            popup = new FloatWindowHelper(context);
            // Dialog mode shows the view at the given gravity and offsets with wrap-content width,
            // while full screen uses showModal and ignores them. configurePopup runs last, so its
            // settings win; TimedGuideOverlay's MATCH_PARENT replaces the WRAP_CONTENT set here.
            if (mode == 0) {
                popup.setMode(mode);
                popup.setWidth(LayoutParams.WRAP_CONTENT);
                popup.setGravity(gravity, xoffset, yoffset);
                configurePopup(popup);
                popup.show(rootView);
            } else {
                popup.setFullScreen(true);
                configurePopup(popup);
                popup.showModal(rootView);
            }

            shown = true;


        } else {
            // shown is always false here after the reset above, so the view is added unless
            // rootView or windowManager is null.
            if (!shown && windowManager != null && rootView != null) {
                try {
                    windowManager.addView(rootView, layoutParams);
                    shown = true;
                } catch (WindowManager.BadTokenException ex) {
                    if (windowType == LayoutParams.TYPE_TOAST) {
                        layoutParams.type = phoneType;
                        try {
                            windowManager.addView(rootView, layoutParams);
                            shown = true;
                        } catch (Exception ex2) {
                        }
                    } else if (windowType == phoneType) {
                        layoutParams.type = LayoutParams.TYPE_TOAST;
                        try {
                            windowManager.addView(rootView, layoutParams);
                            shown = true;
                        } catch (Exception ex2) {
                        }
                    }

                } catch (Exception ex) {
                }
            }
        }

    }

    /**
     * 获取布局中的子视图
     *
     * @param id 子视图ID
     */
    public final View findView(int id) {
        // A negative id returns null without touching rootView.
        return id < 0 ? null : rootView.findViewById(id);
    }

    /**
     * 允许手动触摸关闭遮罩
     */
    public final void allowDismiss() {
        // OverlayOutsideTouchListener checks this flag, so touch-down dismisses a full-screen
        // overlay only after this call.
        canDismiss = true;
    }

    /**
     * @return 是否显示中
     */
    public final boolean isShowing() {
        return shown;
    }
}
