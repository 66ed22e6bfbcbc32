/*
 * A floating window at the bottom of the screen with two states, recorded in the showing flag.
 * Expanded shows the main layout, the mask and an opening animation; collapsed shows only
 * guideLayout on a transparent background. Tapping the mask collapses the window and cancels the
 * animation, tapping the guide expands it and replays the animation, and back collapses an
 * expanded window or dismisses a collapsed one. The animation set is built by
 * ShowAnimationRunnable through the given handler and cached in animatorSet.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cms.plugin.permissions.R;
import com.common.controls.window.BaseFloatWindow;
import com.common.utils.FloatWindowHelper;

final class TutorialWindow extends BaseFloatWindow implements View.OnClickListener {

    Context context;
    boolean showing = true;
    AnimatorSet animatorSet;
    RelativeLayout hintLayout;
    ImageView animatedImage, fadeImage, backgroundImage;
    private Handler handler;
    private RelativeLayout backgroundLayout, mainLayout, guideLayout;
    private FrameLayout maskLayout;
    private Runnable startRunnable;
    private LayoutInflater inflater;

    public TutorialWindow(Context context,Handler handler) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.handler = handler;

        showing = true;
        // The start is posted rather than run here, so the animation begins on a later handler
        // turn, not inside the constructor.
        startAnimation();
    }

    @Override
    protected final void initLayoutParams(WindowManager.LayoutParams layoutParams) {
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With bottom gravity, y = 25 raises the window 25 pixels above the bottom edge.
        // FLAG_NOT_TOUCH_MODAL sends touches outside the window to the windows behind it.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.y = 25;
    }

    @Override
    public final View createContentView() {
        View view = inflater.inflate(R.layout.bm, null);
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.hu);
        mainLayout = (RelativeLayout) view.findViewById(R.id.hv);
        guideLayout = (RelativeLayout) view.findViewById(R.id.i4);
        hintLayout = (RelativeLayout) view.findViewById(R.id.i0);
        guideLayout.setOnClickListener(this);
        maskLayout = (FrameLayout) view.findViewById(R.id.i3);
        maskLayout.setOnClickListener(this);
        backgroundImage = (ImageView) view.findViewById(R.id.hz);
        fadeImage = (ImageView) view.findViewById(R.id.i1);
        animatedImage = (ImageView) view.findViewById(R.id.i2);
        // Puts the freshly inflated views into the expanded state before the view is returned.
        getContentView();
        // This lets the view take focus, so the back key reaches BackKeyListener.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new BackKeyListener(this));
        return view;
    }

    /**
     * Collapsed state: background color 0 is fully transparent, and guideLayout is the only part
     * left visible.
     */
    final void addToWindowManager() {
        showing = false;
        backgroundLayout.setBackgroundColor(0);
        guideLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        maskLayout.setVisibility(View.GONE);
    }

    private void getContentView() {
        showing = true;
        backgroundLayout.setBackgroundResource(R.drawable.c6);
        maskLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.VISIBLE);
        // hintLayout is INVISIBLE, which keeps its layout space, until ViewVisibilityListener
        // shows it during the animation.
        hintLayout.setVisibility(View.INVISIBLE);
        guideLayout.setVisibility(View.GONE);
        animatedImage.setVisibility(View.GONE);
        fadeImage.setVisibility(View.GONE);
    }

    private void startAnimation() {
        // One runnable is reused, so restartAnimation can remove a pending post by identity.
        if (startRunnable == null) {
            startRunnable = new ShowAnimationRunnable(this);
        }
        handler.post(startRunnable);
    }

    final void restartAnimation() {
        // Removing first keeps at most one start pending, however fast the guide is tapped.
        handler.removeCallbacks(startRunnable);
        startAnimation();
    }

    @Override
    protected final void initDialog(FloatWindowHelper floatWindowHelper) {
        mWindowDialog.setType(1);
        mWindowDialog.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mWindowDialog.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 25);
    }

    // 窗口点击事件
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.i3:
                addToWindowManager();
                if (animatorSet != null) {
                    // Cancel stops the sequence where it is; a later tap on the guide starts the
                    // cached set again from the beginning.
                    animatorSet.cancel();
                }
                break;
            case R.id.i4:
                getContentView();
                restartAnimation();
                break;
            default:
                break;
        }
    }

}
