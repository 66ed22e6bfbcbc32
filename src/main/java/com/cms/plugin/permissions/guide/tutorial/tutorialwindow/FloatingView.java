/*
 * Wraps one view as a floating system window. The constructor builds WindowManager.LayoutParams
 * with overlay type, flags, immersive UI flags, portrait orientation, wrap-content size and a
 * transparent format. attach and detach add and remove the view, and the attached flag stops
 * either call from repeating. Callers set gravity and offsets with setPosition before attach, and
 * may later change the params from getLayoutParams and pass them to updateViewLayout, as
 * DragTouchListener does.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class FloatingView {

    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;

    private View view;
    /**
     * Tracks whether the view is in the window manager, so attach and detach each act only once
     * per cycle.
     */
    private boolean attached = false;
    private int height;
    private int width;
    private int size;

    public FloatingView(Context context, View view) {
        height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width field holds window flags, later copied into params.flags: show over the lock
        // screen, and let touches outside the view reach the windows behind it.
        width = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        size = WindowManager.LayoutParams.WRAP_CONTENT;
        params = new WindowManager.LayoutParams();
        this.context = context;
        this.view = view;
        if (this.context != null) {
            windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            params = new WindowManager.LayoutParams();
            params.flags = width;
            // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for windows over other
            // apps; earlier releases use TYPE_PHONE.
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            // On KitKat and later the navigation bar is also hidden; both branches keep the sticky
            // immersive, full-screen layout flags.
            params.systemUiVisibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View
                    .SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;


            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            params.width = size;
            params.height = height;
            // A transparent pixel format lets the parts of the window that the view does not draw
            // show what lies beneath.
            params.format = PixelFormat.TRANSPARENT;
        }

    }

    /**
     * Needs a FloatingView built with a non-null context, since windowManager is set only in that
     * case.
     */
    public final void attach() {
        if (!attached) {
            windowManager.addView(view, params);
            attached = true;
        }
    }

    public final void detach() {
        if (attached && windowManager != null) {
            windowManager.removeView(view);
            attached = false;
        }
    }

    /**
     * Gravity picks the screen edges that x and y are measured from; changes made after attach
     * take effect only through updateViewLayout.
     */
    public final void setPosition(int gravity, int x, int y) {
        if (params != null) {
            params.gravity = gravity;
            params.x = x;
            params.y = y;
        }
    }

    public final void resetSize() {
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        size = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Returns the live params object, not a copy, so edits to it change this window's next layout.
     */
    public final WindowManager.LayoutParams getLayoutParams() {
        return params;
    }
}
