/*
 * Shows a full-screen overlay window that holds a tip text and an animated icon, both placed
 * relative to a rectangle passed to show. show inflates the views once, positions the text and
 * icon against the rectangle, then hands the view to FloatWindowHelper when
 * FloatWindowHelper.isHelperEnabled is true, or else adds or updates it through WindowManager.
 * Views not measured yet are hidden and placed 10 ms later by PositionTextTask and
 * PositionIconTask, which call back into positionText and positionIcon. hide stops the icon
 * animation, removes the view and clears overlayView and attached, so the next show starts over.
 */
package com.cms.accessibilitysupersdk.autostart;

import android.content.Context;
import android.os.Build;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cms.accessibilitysupersdk.ui.util.PermissionTipsManager;
import com.cms.plugin.permissions.R;
import com.common.controls.window.BaseFloatWindow;
import com.common.rom.MiuiHelper;
import com.common.utils.ScreenUtil;
import com.common.utils.FloatWindowHelper;

/**
 * 放上遮罩显示在系统设置自启动页面，引导用户操作
 */
public final class GuideOverlay {
    private Context context;
    private View overlayView;
    private TextView textView;
    private ImageView iconView;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;// 遮罩的参数
    private boolean attached;
    private Drawable iconDrawable;
    /**
     * Created in the constructor only on MIUI V8 and null otherwise; show and hide call it only
     * when FloatWindowHelper.isHelperEnabled returns true.
     */
    private FloatWindowHelper floatHelper;

    public GuideOverlay(Context context) {
        this.floatHelper = null;
        this.context = context;
        this.windowManager = (WindowManager) this.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (MiuiHelper.isMiuiV8()) {
            this.floatHelper = new FloatWindowHelper(context);
            this.floatHelper.init();
        }
    }

    /**
     * rect is used as coordinates inside the overlay; the window is LEFT|TOP, MATCH_PARENT and
     * FLAG_LAYOUT_IN_SCREEN, so those coordinates line up with the screen.
     */
    public void show(Rect rect) {
        // Views are inflated only on the first call after construction or after hide, so the tip
        // text is read from PermissionTipsManager only at that point and later calls reuse the
        // same views.
        if (overlayView == null) {
            overlayView = LayoutInflater.from(context).inflate(R.layout.f, null);
            textView = (TextView) overlayView.findViewById(R.id.t);

            int strID = PermissionTipsManager.getInstance().getTipTextRes();
            textView.setText(strID);
            iconView = (ImageView) overlayView.findViewById(R.id.u);
            iconDrawable = context.getResources().getDrawable(R.drawable.j);
        }

        // The measured width is 0 when the text has not been through a layout pass yet. The text
        // is hidden so it does not show at its default place, and it is positioned 10 ms later on
        // the view's queue.
        if (textView.getMeasuredWidth() == 0) {
            textView.setVisibility(View.INVISIBLE);
            //确保调用到定位的时候,textView有measure的值
            textView.postDelayed(new PositionTextTask(this, rect), 10);
        } else {
            positionText(rect);
        }

        // The same deferral applies to the icon; its background is removed here and set again in
        // positionIcon, so nothing shows until the icon is placed.
        if (iconView.getMeasuredHeight() == 0) {
            iconView.setVisibility(View.INVISIBLE);
            //清空上次的背景
            iconView.setBackgroundDrawable(null);
            iconView.postDelayed(new PositionIconTask(this, rect), 10);
        } else {
            positionIcon(rect);
        }

        // The params object is reused across calls; every field set below is overwritten on each
        // show.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
        }

        int type;
        // TYPE_TOAST is used when BaseFloatWindow.canShowFloatWindow allows it. Otherwise
        // TYPE_APPLICATION_OVERLAY is used from API 26, where apps can no longer use TYPE_PHONE
        // for overlays, and TYPE_PHONE below that.
        if (BaseFloatWindow.canShowFloatWindow(context)) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.type = type;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // NOT_TOUCHABLE and NOT_FOCUSABLE let touches and key input pass through to the screen
        // underneath, so the user can still operate it while the guide is shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // This path neither reads nor sets attached.
        if (FloatWindowHelper.isHelperEnabled(context)) {
            floatHelper.addView(overlayView);
        } else {
            // Calls add the window until one succeeds, and later calls only update its layout; hide
            // resets this.
            if (!attached) {
                try {
                    overlayView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    windowManager.addView(overlayView, layoutParams);
                    attached = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                windowManager.updateViewLayout(overlayView, layoutParams);
            }
        }
    }

    /**
     * Puts the text's right edge 15 dp left of rect.right and its top two thirds of its height
     * above rect.top, so it overlaps the rectangle's top by one third. For example, rect.top 500
     * and a measured height of 60 give y = 500 - 40 = 460. It runs directly from show or 10 ms
     * later from PositionTextTask.
     */
    void positionText(Rect rect) {
        textView.setVisibility(View.VISIBLE);
        int x = rect.right - textView.getMeasuredWidth() - ScreenUtil.dipToPx(context, 15);
        int y = rect.top - textView.getMeasuredHeight() * 2 / 3;
        textView.setX(x);
        textView.setY(y);
    }

    /**
     * Puts the icon's right edge 15 dp left of target.right and its top 15 dp above the target's
     * vertical centre. For example, top 400 and bottom 520 give centre 460 and y = 460 minus 15
     * dp. It restores the background that show cleared, then starts the frame animation.
     */
    void positionIcon(Rect target) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setBackgroundDrawable(iconDrawable);
        int x = target.right - iconView.getMeasuredWidth() - ScreenUtil.dipToPx(context, 15);
        int y = target.top + ((target.bottom - target.top) / 2) -
                ScreenUtil.dipToPx(context, 15);
        iconView.setX(x);
        iconView.setY(y);
        // The cast needs the ImageView's image drawable to be an AnimationDrawable; hide stops
        // this same instance.
        AnimationDrawable anim = (AnimationDrawable) iconView.getDrawable();
        anim.start();
    }

    /**
     * With no inflated view, only the state below is reset. An exception from removeView, for
     * example after an addView that failed, is caught and printed.
     */
    public void hide() {
        if (overlayView != null) {
            AnimationDrawable anim = (AnimationDrawable) iconView.getDrawable();
            anim.stop();
            if (FloatWindowHelper.isHelperEnabled(context)) {
                floatHelper.removeView();
            } else {
                try {
                    windowManager.removeView(overlayView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Clearing overlayView makes the next show inflate new views and read the tip text again.
        overlayView = null;
        attached = false;
    }
}
