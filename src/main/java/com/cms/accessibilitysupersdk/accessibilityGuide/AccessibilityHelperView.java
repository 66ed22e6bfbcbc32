/*
 * Animated walkthrough view that inflates its own layout and drives its children (a ScrollView, a
 * RippleView, a ToggleView, an arrow image and an AccessibilityLastView) through two chains of
 * animators. startAnimation plays fade-in, scroll, highlight and move steps in sequence and counts
 * how often it has run. playExitAnimation shows the last panel, starts the ripple, then plays
 * ripple, arrow slide, toggle and text fade in sequence. Each animator gets a small listener
 * holding this view, and listeners such as HelperTranslateListener read the package-private child
 * fields directly.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cms.plugin.permissions.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class AccessibilityHelperView extends RelativeLayout {
    /**
     * Package-private so listeners in this package can reach the children; HelperTranslateListener
     * moves arrowView through this field.
     */
    ScrollView scrollView;
    RippleView rippleView;
    ToggleView toggleView;
    ImageView arrowView;
    AccessibilityLastView lastView;
    /**
     * Pixels per dp, read once in init; each distance constant below is in dp and is multiplied by
     * this value.
     */
    private float density;
    /**
     * Number of startAnimation runs since the last reset, returned by getCycleTimes.
     */
    private int cycleCount;
    private View rippleParent;

    public AccessibilityHelperView(Context context) {
        super(context);
        init(context);
    }

    public AccessibilityHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public AccessibilityHelperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.b8, this, true);
        scrollView = (ScrollView) findViewById(R.id.ge);
        // Ancestors may not intercept this view's touches, and ConsumeTouchListener then swallows
        // them, so the user cannot scroll the list by hand.
        scrollView.requestDisallowInterceptTouchEvent(true);
        scrollView.setOnTouchListener(new ConsumeTouchListener());

        rippleParent = findViewById(R.id.gf);
        rippleView = (RippleView) rippleParent.findViewById(R.id.gd);
        arrowView = (ImageView) findViewById(R.id.a9);
        lastView = (AccessibilityLastView) findViewById(R.id.gg);
        toggleView = (ToggleView) findViewById(R.id.gi);

        density = getResources().getDisplayMetrics().density;


    }


    /**
     * isReset true starts the count at 1; false adds one, so three calls with false after a reset
     * make getCycleTimes return 4.
     */
    public final void startAnimation(boolean isReset) {
        if (isReset) {
            cycleCount = 1;
        } else {
            cycleCount++;
        }
        ValueAnimator inAnim = ValueAnimator.ofFloat(0, 1);
        inAnim.setDuration(MOVE_IN_DURATION);
        inAnim.addUpdateListener(new AlphaUpdateListener(this));

        // Scroll distance in pixels, 245 dp, e.g. 490 px at density 2; the move step's listener
        // also receives it.
        final float ty = SCROLL_MOVE_PX * density;
        ValueAnimator scrollAnim = ValueAnimator.ofFloat(0, ty);
        scrollAnim.setDuration(SCROLL_DURATION);
        scrollAnim.setInterpolator(new DecelerateInterpolator());
        scrollAnim.addUpdateListener(new ScrollUpdateListener(this));

        ValueAnimator hlAnim = ValueAnimator.ofInt(0, 255);
        hlAnim.setDuration(STROKE_DURATION);
        hlAnim.addUpdateListener(new HighlightAlphaListener(this));
        hlAnim.addListener(new ShowOnStartListener(this));

        ValueAnimator moveAnim = ValueAnimator.ofFloat(0, 1);
        final float startX = MOVE_START_X * density;
        final float startY = MOVE_START_Y * density;
        moveAnim.setDuration(MOVE_DURATION);
        moveAnim.setInterpolator(new DecelerateInterpolator(2));
        moveAnim.addUpdateListener(new TranslateUpdateListener(this, startX, startY, ty));

        AnimatorSet set = new AnimatorSet();
        // Steps run one after another, 400 + 1000 + 250 + 1000 ms, so one cycle lasts 2650 ms
        // before the set's end listener fires.
        set.playSequentially(inAnim, scrollAnim, hlAnim, moveAnim);
        set.addListener(new CompleteEndListener(this));
        set.start();
    }

    public int getCycleTimes() {
        return cycleCount;
    }

    /**
     * Shows lastView above its siblings, then raises arrowView in front of it so the arrow stays
     * visible; resetState clears translation and toggle state left from an earlier run.
     */
    public final void playExitAnimation() {
        lastView.setVisibility(VISIBLE);
        lastView.bringToFront();
        lastView.resetState();

        arrowView.bringToFront();
        // This only sets RippleView's drawing flag; the circle appears on the next redraw.
        rippleView.startRipple();
        ValueAnimator rpAnim = ValueAnimator.ofFloat(0, 1);
        rpAnim.setDuration(RIPPLE_DURATION);
        rpAnim.setInterpolator(new AccelerateInterpolator());
        rpAnim.addUpdateListener(new CrossFadeUpdateListener(this));
        rpAnim.addListener(new DismissEndListener(this));


        final float startX = EXIT_START_X * density;
        final float startY = EXIT_START_Y * density;
        final float endX = EXIT_END_X * density;
        final float endY = EXIT_END_Y * density;
        ValueAnimator arrowAnim = ValueAnimator.ofFloat(0, 1);
        arrowAnim.setDuration(EXIT_DURATION);
        arrowAnim.setInterpolator(new DecelerateInterpolator(2));
        // HelperTranslateListener takes offsets before starts, so the arrow moves from -40 dp to
        // -40 + 60 = 20 dp horizontally and stays at -5 dp vertically, e.g. -80 to 40 px at
        // density 2.
        arrowAnim.addUpdateListener(new HelperTranslateListener(this, endX, startX, endY, startY));

        ValueAnimator togAnim = ValueAnimator.ofFloat(0, 1);
        togAnim.setDuration(COEF_ALPHA_DURATION);
        togAnim.setInterpolator(new AccelerateInterpolator());
        togAnim.addUpdateListener(new CoefAlphaUpdateListener(this));
        togAnim.addListener(new ResetAnimatorListener(this));

        // Fades the whole last panel from opaque to transparent after a 150 ms delay.
        ValueAnimator textAnim = ObjectAnimator.ofFloat(lastView, "alpha", 1.0f, 0.0f);
        textAnim.setDuration(TEXT_DURATION);
        textAnim.setStartDelay(TEXT_START_DELAY);

        AnimatorSet set = new AnimatorSet();
        // The exit sequence lasts 400 + 800 + 500 + 150 + 500 = 2350 ms, including the text delay.
        set.playSequentially(rpAnim, arrowAnim, togAnim, textAnim);
        set.addListener(new HideOnEndListener(this));
        set.start();
    }

    private static final long MOVE_IN_DURATION = 400;
    private static final long STROKE_DURATION = 250;
    private static final long SCROLL_DURATION = 1_000;
    private static final long MOVE_DURATION = 1_000;
    private static final float SCROLL_MOVE_PX = 245;
    private static final float MOVE_START_X = -60;
    private static final float MOVE_START_Y = 250;


    private static final float EXIT_START_X = -40;
    private static final float EXIT_START_Y = -5;
    private static final float EXIT_END_Y = 0;
    private static final float EXIT_END_X = 60;

    private static final long EXIT_DURATION = 800;
    private static final long RIPPLE_DURATION = 400;
    private static final long COEF_ALPHA_DURATION = 500;
    private static final long TEXT_START_DELAY = 25 * 6;
    private static final long TEXT_DURATION = 25 * 20;

}
