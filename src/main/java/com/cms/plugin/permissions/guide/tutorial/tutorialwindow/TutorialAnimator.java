/*
 * Runs a looping demo. The views in targetViews slide up together, the icon of targetView is
 * switched, targetView moves right and down, the toggle animates from 0 to 1, and the icon
 * switches again. setTargets must be called before startAnimation. When the switch step ends,
 * RepeatScheduleListener posts restartRunnable 1500 ms later, which calls startAnimation again
 * until stopAnimation sets stopped.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.common.utils.ScreenUtil;

import java.util.List;

public final class TutorialAnimator {

    Context context;
    View targetView;
    ToggleButton toggleButton;
    List targetViews;
    private AnimatorSet animatorSet;
    // 初始y轴偏移
    private float startTranslationY;
    // x轴移动距离
    float translationX;
    // y轴结束位置距离
    float endTranslationY;

    /**
     * Set by stopAnimation and cleared by startAnimation; RepeatScheduleListener checks it before
     * scheduling the next pass.
     */
    boolean stopped;
    /**
     * Posting and removal both use this one instance, so removeCallbacks finds the pending
     * restart.
     */
    Runnable restartRunnable = new AnimationStarter(this);

    public TutorialAnimator(Context mContext) {
        context = mContext;
        // 初始位置往上隐藏
        startTranslationY = ScreenUtil.dipToPx(mContext, - 48);
        // Target of the button move in pixels: dipToPx of 101 to the right and 5 down, reached at
        // the end of step 4.
        translationX = ScreenUtil.dipToPx(mContext, 101);
        endTranslationY = ScreenUtil.dipToPx(mContext, 5);
    }

    public final void setTargets(List targetViews, View targetView, ToggleButton toggleButton) {
        this.targetViews = targetViews;
        this.targetView = targetView;
        this.toggleButton = toggleButton;
    }

    public final void startAnimation() {
        // Ends any loop still running before a new one starts.
        stopAnimation();
        // Ending the old set runs its end callbacks, which can leave views translated, so each
        // view in targetViews is put back at 0, 0 afterwards.
        if (targetViews != null) {
            for (Object targetView : targetViews) {
                ((View) targetView).setTranslationX(0);
                ((View) targetView).setTranslationY(0);
            }
        }
        if (toggleButton != null) {
            toggleButton.removeCallbacks(restartRunnable);
        }
        // This is cleared only after stopAnimation, so ending the old set does not schedule
        // another restart.
        stopped = false;

        // 1 复位
        ValueAnimator resetAnim = createResetAnimator();
        // 2 整体纵向移动
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0, startTranslationY);
        alphaAnim.addUpdateListener(new TranslationUpdateListener(this));
        alphaAnim.setDuration(500);
        // 3 切换图标
        ValueAnimator resetAnim2 = createImageAnimator();
        // 4 按钮动画
        PropertyValuesHolder translationXHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, translationX);
        PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startTranslationY, endTranslationY);
        ObjectAnimator translationAnim = ObjectAnimator.ofPropertyValuesHolder(targetView, translationXHolder, translationYHolder);
        translationAnim.addListener(new TranslationEndListener(this));
        translationAnim.setDuration(500);
        // 5 复位
        ValueAnimator resetAnim3 = createResetAnimator();
        // 6 开关渐变动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new FractionUpdateListener(this));
        valueAnimator.addListener(new RepeatScheduleListener(this));
        // 7 切换图标
        ValueAnimator resetAnim4 = createImageAnimator();

        // 顺序执行 1 - 2 - 3 - 4 - 5 - 6 - 7
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(resetAnim, alphaAnim, resetAnim2, translationAnim, resetAnim3, valueAnimator, resetAnim4);
        // With the start delay, one pass takes 500 + 10 + 500 + 10 + 500 + 10 + 500 + 10 = 2040
        // ms. The next pass begins 1500 ms after step 6 ends.
        animatorSet.setStartDelay(500);
        animatorSet.start();
    }

    // 属性动画默认不支持 view.setImageDrawable() ，通过创建 ValueAnimator 间接实现动画
    private ValueAnimator createImageAnimator() {
        // A 10 ms animation whose value nothing reads; its end or cancel listener does the work,
        // placing the icon change at a fixed point in the sequence.
        ValueAnimator animator = ValueAnimator.ofInt(0,1);
        animator.addListener(new ImageSetListener(this));
        animator.setDuration(10);
        return animator;
    }

    // 还原图标
    private ValueAnimator createResetAnimator() {
        ValueAnimator animator = ValueAnimator.ofInt(0,1);
        animator.addListener(new ImageResetListener(this));
        animator.setDuration(10);
        return animator;
    }

    public final void stopAnimation() {
        // stopped is set before the set is ended, so RepeatScheduleListener, which runs when the
        // switch step ends, posts no new restart. A restart that was already posted is removed
        // below.
        stopped = true;
        if (animatorSet != null) {
            animatorSet.end();
        }
        if (toggleButton != null) {
            toggleButton.removeCallbacks(restartRunnable);
        }
    }

}
