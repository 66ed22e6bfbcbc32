/*
 * Builds a small window from layout bp on the application context, tied to one guide id. It uses
 * an overlay window type when overlay permission is granted and a toast window otherwise. Touches
 * go first to OverlayTouchListener for vertical dragging and then to a GestureDetector whose
 * listener hides the tip on a tap and broadcasts a request to show the guide again. The listeners
 * share this object's package-visible fields: the window manager, view, params, shown flag and
 * touch positions. show adds the window and slides the text in after 300 ms; hide removes it.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.content.Context;
import android.os.Build;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;
import com.common.rom.OverlayChecker;
import com.common.utils.ScreenUtil;

/**
 * 可拖动的悬浮提示，点击后重新显示引导
 */
public final class TipOverlay {

    WindowManager windowManager;
    View rootView;
    WindowManager.LayoutParams layoutParams;
    boolean shown = false;
    Context context;
    /**
     * Guide id reported on a tap and sent back in the broadcast.
     */
    int guideId;

    /**
     * Y of the finger inside the view at the last down event.
     */
    float touchDownY;
    /**
     * Last raw Y with the status bar height removed.
     */
    float touchRawY;
    //Status bar height
    int statusBarOffset;

    private View.OnTouchListener touchListener = new OverlayTouchListener(this);
    /**
     * Built in a field initialiser, so it exists before the first touch reaches
     * OverlayTouchListener.
     */
    GestureDetector gestureDetector = new GestureDetector(new OverlayGestureListener(this));

    public TipOverlay(int guideId) {
        this.guideId = guideId;
        context = PermissionsApplication.getAppContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.bp, null);
        rootView.setOnTouchListener(touchListener);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context
                .WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // Without overlay permission the window falls back to TYPE_TOAST.
        if (OverlayChecker.hasOverlayPermission(context)) {
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // The window takes no key focus, but it still receives touches on its own area.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        // On MIUI or EMUI 5 the tip sits mid-height on the right edge with no offset; elsewhere it
        // sits at the bottom right, raised by 30 dp.
        layoutParams.gravity = useRightGravity() ? (Gravity.RIGHT | Gravity.CENTER_VERTICAL) :
                (Gravity.RIGHT | Gravity.BOTTOM);
        layoutParams.y = useRightGravity() ? 0 : ScreenUtil.dpToPx(30.0F);
    }

    private static boolean useRightGravity() {
        return MiuiHelper.isMiuiDetected() || EmuiHelper.isEmui5();
    }

    public final void show() {
        // Set before addView, so listeners see the tip as shown right away.
        shown = true;
        if (windowManager != null && rootView != null && layoutParams != null) {
            try {
                windowManager.addView(rootView, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
                // Still showing only if the view was already attached by an earlier call
                shown = rootView.getParent() != null;
                return;
            }
            View view = this.rootView.findViewById(R.id.i_);
            // Hidden but still laid out, so SlideInTask can read its width.
            view.setVisibility(View.INVISIBLE);
            // 延时后让提示文字滑入
            new Handler().postDelayed(new SlideInTask((TextView) view), 300);
        }
    }

    /**
     * removeView throws for a view that is not attached; the error is only logged, so hide can run
     * when the tip is not on screen.
     */
    public final void hide() {
        shown = false;
        if (windowManager != null && rootView != null) {
            try {
                windowManager.removeView(rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the flag set by show and hide, not a fresh check of the window.
     */
    public final boolean isShowing() {
        return shown;
    }
}
