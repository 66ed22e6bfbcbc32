/*
 * Plays a hand-and-card guide over bound ImageViews in mode 1, 2 or 3. startAnimation builds two
 * segments, each a hand slide, a drawable reset, a card slide and a drawable set. It plays the
 * first segment, the second, or both in a row. Each card slide's FadeEndListener posts
 * restartTask, a GuideStepRunnable, after 3000 ms and clears firstRun. The listeners read
 * handImage, firstRun and restartTask directly.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cms.plugin.permissions.R;
import com.common.utils.ScreenUtil;

public final class GuideStepAnimator {


    ImageView handImage;
    /**
     * 1 plays the first segment (stepImage, hintImage), 2 the second (backgroundImage, cardImage),
     * and 3 plays both; any other value leaves slideSet with no steps.
     */
    private int mode;
    private ImageView hintImage;
    private ImageView stepImage;
    private ImageView cardImage;
    private ImageView backgroundImage;
    /**
     * FadeEndListener sets it to false, and createCardAnimator reads it.
     */
    boolean firstRun = true;
    /**
     * One instance serves every pass, so removeCallbacks can drop a restart still queued from the
     * previous pass.
     */
    Runnable restartTask = new GuideStepRunnable(this);
    private Context appContext;

    public GuideStepAnimator(Context context) {
        this.appContext = context;
    }


    /**
     * Only stores the references; startAnimation does nothing until all five views are non-null.
     */
    public final void bindViews(ImageView handImage, ImageView hintImage, ImageView stepImage,
                                ImageView cardImage, ImageView backgroundImage, int mode) {
        this.handImage = handImage;
        this.cardImage = cardImage;
        this.backgroundImage = backgroundImage;
        this.hintImage = hintImage;
        this.stepImage = stepImage;
        this.mode = mode;
    }

    /**
     * 开始动画
     */
    public final void startAnimation() {
        // Returns before anything is built or posted, so no restart is queued either.
        if (handImage == null || cardImage == null || stepImage == null
                || hintImage == null || backgroundImage == null) {
            return;
        }
        if (hintImage != null) {
            // Removes a restart still queued from an earlier pass, so it does not fire during this
            // one.
            hintImage.removeCallbacks(restartTask);
        }
        ValueAnimator before1Alpha = createSlideAnimator(-60);
        ValueAnimator imageReset = GuideHelper.createResetAnimator(handImage, appContext);
        // Building this sets stepImage to g7 at once, whatever the mode; the second call below
        // does the same to backgroundImage.
        ValueAnimator text1Alpha = createCardAnimator(stepImage, hintImage);
        ValueAnimator imageSet = GuideHelper.createSetAnimator(handImage, appContext);

        // Used only in mode 3. It brings the hand from the first slide's end height (-60) down to
        // -15, the same height before2Alpha reaches in mode 2; X stays where the first slide left
        // it.
        PropertyValuesHolder holder3Y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                ScreenUtil.dipToPx(appContext, -60), ScreenUtil.dipToPx(appContext, -15));
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(handImage, holder3Y);
        // StepVisibilityListener makes handImage visible when this starts.
        animator2.addListener(new StepVisibilityListener(this));
        animator2.setDuration(500);

        ValueAnimator imageReset2 = GuideHelper.createResetAnimator(handImage, appContext);
        ValueAnimator text2Alpha = createCardAnimator(backgroundImage, cardImage);
        ValueAnimator imageSet2 = GuideHelper.createSetAnimator(handImage, appContext);

        // Used only in mode 2; mode 3 uses animator2 instead, which reaches the same height
        // starting from -60.
        ValueAnimator before2Alpha = createSlideAnimator(-15);

        AnimatorSet slideSet = new AnimatorSet();
        if (mode == 1) {
            slideSet.playSequentially(before1Alpha, imageReset, text1Alpha, imageSet);
        } else if (mode == 2) {
            slideSet.playSequentially(before2Alpha, imageReset2, text2Alpha, imageSet2);
        } else if (mode == 3) {
            slideSet.playSequentially(before1Alpha, imageReset, text1Alpha, imageSet,
                    animator2, imageReset2, text2Alpha, imageSet2);
        }
        // This runs after both createCardAnimator calls, which set g7 on both reset views. It
        // shows the segment that will not play in its finished state, g8 and slid by dipToPx(22).
        // Done any earlier, those calls would overwrite it.
        if (mode == 1) {
            //#####1.1、重置图片  这里是重置滑动区域的图片
            if (backgroundImage != null && cardImage != null) {
                backgroundImage.setImageResource(R.drawable.g8);
                cardImage.setTranslationX(ScreenUtil.dipToPx(appContext, 22));
            }
        } else if (mode == 2) {
            //#####1.1、重置图片
            if (stepImage != null && hintImage != null) {
                stepImage.setImageResource(R.drawable.g8);
                hintImage.setTranslationX(ScreenUtil.dipToPx(appContext, 22));
            }
        }
        // The view changes above take effect at once; the slides begin 500 ms later.
        slideSet.setStartDelay(500);
        slideSet.start();
    }

    /**
     * Moves handImage from (0, 0) to X ScreenUtil.dpToPx(35) and Y dipToPx(y) over 500 ms; y is
     * -60 or -15 in the calls here. StepStartListener shows the hand when the move starts.
     */
    private ValueAnimator createSlideAnimator(int y) {
        PropertyValuesHolder holder2X = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0,
                ScreenUtil.dpToPx(35));
        PropertyValuesHolder holder2Y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                ScreenUtil.dipToPx(appContext, 0), ScreenUtil.dipToPx(appContext, y));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(handImage, holder2X, holder2Y);
        animator.addListener(new StepStartListener(this));
        animator.setDuration(500);
        return animator;
    }

    /**
     * Sets forResetImageView to g7 at once and returns a 500 ms float animator. TranslateXListener
     * uses it to slide forTranslateImageView's X from 0 to dipToPx(22). At its end FadeEndListener
     * queues the restart, sets g8 and clears firstRun.
     */
    private ValueAnimator createCardAnimator(final ImageView forResetImageView, ImageView forTranslateImageView) {
        //#####1.1、重置图片  这里是滑动区域的左右滑动的图片
        forResetImageView.setImageResource(R.drawable.g7);
        // The previous pass left this view at 22, so setting it back to 0 keeps it at the start
        // position during the 500 ms start delay.
        if (!firstRun) {
            forTranslateImageView.setTranslationX(ScreenUtil.dipToPx(appContext, 0));
        }
        ValueAnimator stepAlpha1 = ValueAnimator.ofFloat(0, ScreenUtil.dipToPx(appContext, 22));
        stepAlpha1.addUpdateListener(new TranslateXListener(forTranslateImageView));
        stepAlpha1.addListener(new FadeEndListener(this, forTranslateImageView, forResetImageView));
        stepAlpha1.setDuration(500);
        return stepAlpha1;
    }
}
