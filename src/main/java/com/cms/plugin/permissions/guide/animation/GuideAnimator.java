/*
 * Loops a scripted hand-gesture guide over views that bindViews stores. startAnimation builds an
 * AnimatorSet of eleven steps played one after another. Package-private fields are shared with the
 * listener classes, which move the hand, switch its drawable, slide stepImage and show tipLayout.
 * FadeInListener posts restartTask, which calls startAnimation again after 3000 ms.
 * GuideLoopListener clears firstRun when the first pass ends, so later passes start stepImage
 * shifted.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cms.plugin.permissions.R;
import com.common.utils.ScreenUtil;

public final class GuideAnimator {

    /**
     * TranslateYUpdateListener moves it vertically together with handView; startAnimation zeroes
     * its translation at the start of each pass.
     */
    ImageView handImage;
    /**
     * This must be an ImageView, because ImageResetListener and ImageSwapListener cast it in order
     * to set its drawable.
     */
    View handView;
    RelativeLayout tipLayout;
    ImageView stepImage;
    Context appContext;
    ImageView cardImage;
    /**
     * GuideLoopListener clears it when the final slide ends, and startAnimation reads it.
     */
    boolean firstRun = true;
    /**
     * One instance serves every pass, so removeCallbacks in startAnimation can find and drop a
     * restart that is still queued.
     */
    Runnable restartTask = new GuideRestartRunnable(this);

    public GuideAnimator(Context context) {
        this.appContext = context;
    }

    /**
     * bindViews must be called first: cardImage and handView are used without null checks, while
     * tipLayout, handImage and stepImage are checked. One pass takes the 500 ms start delay plus
     * 2560 ms of steps: five 500 ms moves and six 10 ms drawable steps, about 3060 ms in all.
     */
    public final void startAnimation() {
        if (tipLayout != null) {
            // The tip stays hidden until FadeInListener shows it at the end of the fade step.
            tipLayout.setVisibility(View.GONE);
        }
        if (handImage != null) {
            handImage.setTranslationX(0);
            handImage.setTranslationY(0);
        }

        if (stepImage != null) {
            // Drops a restart queued by an earlier pass, so it cannot fire while this pass runs.
            stepImage.removeCallbacks(restartTask);
        }
        //#####1、Click
        ValueAnimator resetImage = createImageResetAnimator();
        // A float from 0 to ScreenUtil.dipToPx(appContext, -60); TranslateYUpdateListener applies
        // each value to both handImage and handView.
        ValueAnimator before1Alpha = ValueAnimator.ofFloat(0, ScreenUtil.dipToPx(appContext, -60));
        before1Alpha.addUpdateListener(new TranslateYUpdateListener(this));
        before1Alpha.setDuration(500);

        ValueAnimator swapImage = createImageSwapAnimator();
        PropertyValuesHolder holder1X = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, 10);
        PropertyValuesHolder holder1Y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                ScreenUtil.dipToPx(appContext, -55), ScreenUtil.dipToPx(appContext, -25));
        // HandPositionListener makes handView visible when this starts. When it ends or is
        // cancelled, the listener pins handView at X 10, Y dipToPx(-25).
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(handView, holder1X, holder1Y);
        animator1.addListener(new HandPositionListener(this));
        animator1.setDuration(500);


        ValueAnimator resetImage2 = createImageResetAnimator();
        // This animator drives no property; it only spends 500 ms, accelerating, before
        // FadeInListener runs at its end.
        ValueAnimator text1Alpha = ValueAnimator.ofFloat(0, 1);
        text1Alpha.setDuration(500);
        text1Alpha.setInterpolator(new AccelerateInterpolator());
        text1Alpha.addListener(new FadeInListener(this));

        ValueAnimator swapImage2 = createImageSwapAnimator();
        PropertyValuesHolder holder2X = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 10,
                ScreenUtil.dipToPx(appContext, 30));
        // Start and end Y are equal, so handView moves only horizontally, from 10 to dipToPx(30).
        PropertyValuesHolder holder2Y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                ScreenUtil.dipToPx(appContext, -30), ScreenUtil.dipToPx(appContext, -30));
        ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(handView, holder2X, holder2Y);
        animator3.addListener(new HandResetListener(this));
        animator3.setDuration(500);

        ValueAnimator resetImage3 = createImageResetAnimator();
        // Set while the set is being built, so before the 500 ms start delay; GuideLoopListener
        // changes it to g8 when the slide ends.
        cardImage.setImageResource(R.drawable.g7);
        if (!firstRun) {
            // On later passes stepImage begins one dipToPx unit to the left, although the slide
            // below still animates from 0.
            stepImage.setTranslationX(ScreenUtil.dipToPx(appContext, -1));
        }
        // TranslateXUpdateListener applies these values to stepImage's X, and GuideLoopListener
        // runs at its end.
        ValueAnimator stepAlpha1 = ValueAnimator.ofFloat(0, ScreenUtil.dipToPx(appContext, 22));
        stepAlpha1.addUpdateListener(new TranslateXUpdateListener(this));
        stepAlpha1.addListener(new GuideLoopListener(this));
        stepAlpha1.setDuration(500);

        ValueAnimator endAnim = createImageSwapAnimator();
        AnimatorSet set = new AnimatorSet();
        // The reset and swap steps last 10 ms each and switch handView between the cm and cn
        // drawables around each move.
        set.playSequentially(resetImage, before1Alpha, swapImage, animator1, resetImage2,
                text1Alpha, swapImage2, animator3, resetImage3, stepAlpha1, endAnim);
        set.setStartDelay(500);
        set.start();
    }

    /**
     * A 10 ms timing step whose only effect is ImageSwapListener setting handView to the cn
     * drawable when the step ends or is cancelled.
     */
    private ValueAnimator createImageSwapAnimator() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.addListener(new ImageSwapListener(this));
        animator.setDuration(10);
        return animator;
    }

    /**
     * Works like createImageSwapAnimator, but its listener sets the cm drawable.
     */
    private ValueAnimator createImageResetAnimator() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.addListener(new ImageResetListener(this));
        animator.setDuration(10);
        return animator;
    }

    /**
     * Only stores the references; call this before startAnimation.
     */
    public final void bindViews(ImageView handImage, View handView, RelativeLayout tipLayout,
                                ImageView stepImage, ImageView cardImage) {
        this.handImage = handImage;
        this.handView = handView;
        this.tipLayout = tipLayout;
        this.stepImage = stepImage;
        this.cardImage = cardImage;
    }
}
