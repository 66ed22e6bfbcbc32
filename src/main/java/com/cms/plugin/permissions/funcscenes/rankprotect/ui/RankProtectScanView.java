/*
 * Radar scan layout. startScan builds its animations and posts messages to its handler; the ring
 * helpers chain each other with messages 2 and 3, sent 666 ms apart, which is the length of the
 * shared fade-in. When the pointer's two-second turn ends, the view starts an animator set that
 * moves its bottom edge and shrinks and lifts the center view, and the scan listener is told of
 * the start and the end. stopScan cancels the animations, drops the child references and clears
 * pending messages.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.cms.plugin.permissions.R;
import com.common.utils.ScreenUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;

public class RankProtectScanView extends RelativeLayout implements Animation.AnimationListener {
    RotateAnimation rotateAnimation;
    AlphaAnimation alphaAnimation;
    private AnimatorSet animatorSet;
    ObjectAnimator colorAnimator;
    private ScanCallback scanListener;
    ScanViewHandler handler = new ScanViewHandler(this, (byte)0);

    /**
     * 第一个扫描圆
     */
    View firstRingView;
    /**
     * 第二个扫描圆
     */
    View secondRingView;
    /**
     * 第三个扫描圆
     */
    View thirdRingView;
    /**
     * 旋转指针
     */
    View pointerView;
    /**
     * 中心点
     */
    private View centerView;

    /**
     * Each helper takes the view explicitly and checks its child for null, so it does nothing once
     * stopScan has cleared the references.
     */
    static void startPointerRotation(RankProtectScanView view) {
        if (view.pointerView != null) {
            view.pointerView.startAnimation(view.rotateAnimation);
        }
    }

    static void showFirstRing(RankProtectScanView view) {
        if (view.firstRingView != null) {
            view.firstRingView.startAnimation(view.alphaAnimation);
        }
        // 666 ms equals the fade-in duration, so the next ring starts as this one finishes.
        view.handler.sendEmptyMessageDelayed(2, 666L);
    }

    static void showSecondRing(RankProtectScanView view) {
        if (view.firstRingView != null) {
            // The shared alphaAnimation is detached from the previous ring before it is reused on
            // the next one; setting the ring visible keeps it shown without the fill-after state.
            view.firstRingView.clearAnimation();
            view.firstRingView.setVisibility(View.VISIBLE);
        }
        if (view.secondRingView != null) {
            view.secondRingView.startAnimation(view.alphaAnimation);
        }
        view.handler.sendEmptyMessageDelayed(3, 666L);
    }

    /**
     * Last step of the chain: it sends no further message, and the third ring keeps the fade's
     * fill-after alpha.
     */
    static void showThirdRing(RankProtectScanView view) {
        if (view.secondRingView != null) {
            view.secondRingView.clearAnimation();
            view.secondRingView.setVisibility(View.VISIBLE);
        }
        if (view.thirdRingView != null) {
            view.thirdRingView.startAnimation(view.alphaAnimation);
        }
    }

    static void startColorAnimation(RankProtectScanView view) {
        if (view.colorAnimator != null) {
            view.colorAnimator.start();
        }
    }

    public RankProtectScanView(Context context) {
        super(context);
        initView();
    }

    public RankProtectScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RankProtectScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setRankProtectScanListener(ScanCallback listener) {
        scanListener = listener;
    }

    /**
     * Children come from R.layout.bw, attached to this view. Only onFinishInflate looks them up,
     * and it runs when this view itself is inflated from XML; when the view is built in code, the
     * references stay null and the scan steps do nothing.
     */
    private void initView() {
        inflate(getContext(), R.layout.bw, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        firstRingView = findViewById(R.id.it);
        secondRingView = findViewById(R.id.iw);
        thirdRingView = findViewById(R.id.iz);
        pointerView = findViewById(R.id.is);
        centerView = findViewById(R.id.iq);
    }

    public final void startScan() {
        if (rotateAnimation == null) {
            // Type 1 is Animation.RELATIVE_TO_SELF, so the pointer turns one full circle around
            // its own center in 2000 ms at constant speed. This view listens for the rotation's
            // start and end.
            rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
            rotateAnimation.setDuration(2000L);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setAnimationListener(this);
        }
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            alphaAnimation.setDuration(666L);
            // Fill-after keeps each ring at full opacity once its fade ends.
            alphaAnimation.setFillAfter(true);
        }
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // Over 666 ms, this view's bottom edge goes to 180 dp, and the center view scales from
            // 1 to 0 while moving to a translation of -100 dp, upward.
            animatorSet.playTogether(new Animator[]{ ObjectAnimator.ofInt(this, "bottom", new int[] { ScreenUtil
                    .dpToPx(180.0F) }), ObjectAnimator.ofFloat(centerView, "scaleX", new float[] { 1.0F, 0.0F }),
                    ObjectAnimator.ofFloat(centerView, "scaleY", new float[] { 1.0F, 0.0F }), ObjectAnimator.ofFloat
                    (centerView, "translationY", new float[] { ScreenUtil.dpToPx(-100.0F) })
            });
            animatorSet.setDuration(666L);
            animatorSet.addListener(new HideViewAnimListener(this));
        }
        if (colorAnimator == null) {
            // ArgbEvaluator blends each color channel separately; without it, ofInt would
            // interpolate the packed ints numerically and pass through unrelated colors. The
            // change takes 1700 ms.
            colorAnimator = ObjectAnimator.ofInt(this, "backgroundColor", new int[] { 0xff2a7fe8, 0xfffe563c });
            colorAnimator.setDuration(1700L);
            colorAnimator.setEvaluator(new ArgbEvaluator());
        }
        // Codes 0 and 1 go out at once and code 4 after 300 ms. The rotate and fade animations
        // persist across scans, while stopScan nulls the animator set and the color animator so
        // they are rebuilt.
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessageDelayed(4, 300L);
    }

    public final void stopScan() {
        clearAnimation();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (colorAnimator != null) {
            colorAnimator.cancel();
            colorAnimator = null;
        }
        if (firstRingView != null) {
            firstRingView.clearAnimation();
            firstRingView = null;
        }
        if (secondRingView != null) {
            secondRingView.clearAnimation();
            secondRingView = null;
        }
        if (thirdRingView != null) {
            thirdRingView.clearAnimation();
            thirdRingView = null;
        }
        if (pointerView != null) {
            pointerView.clearAnimation();
            pointerView = null;
        }
        if (centerView != null) {
            centerView.clearAnimation();
            centerView = null;
        }
        // Removing all messages drops ring steps still queued in the handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only the pointer rotation has this view as its listener, and the identity check ignores any
     * other animation.
     */
    public void onAnimationStart(Animation animation) {
        if ((rotateAnimation != null) && (animation.equals(rotateAnimation)) && (scanListener != null)) {
            scanListener.onScanStart();
        }
    }

    public void onAnimationEnd(Animation animation) {
        if ((rotateAnimation != null) && (animation.equals(rotateAnimation))) {
            // The collapse set starts unless it is already running. onScanEnd fires afterwards,
            // even when stopScan has nulled the set.
            if ((animatorSet != null) && (!animatorSet.isRunning())) {
                animatorSet.start();
            }
            if (scanListener != null) {
                scanListener.onScanEnd();
            }
        }
    }

    public void onAnimationRepeat(Animation animation) {}
}
