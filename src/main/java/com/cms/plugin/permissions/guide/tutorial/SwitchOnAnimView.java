/*
 * Animated switch demo built from knob and track images in layout az. setOn places the knob,
 * clears the lock and raises the track by trackOffset. The end listeners use the static moveKnob
 * and settleTrack to reach the private animateKnob and animateTrackBack. All movement uses the
 * nineoldandroids ObjectAnimator and ViewHelper.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cms.plugin.permissions.R;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class SwitchOnAnimView extends FrameLayout {
    ImageView knob;
    ImageView track;
    /**
     * lock sets it and setOn clears it.
     */
    boolean locked;
    Handler handler;
    /**
     * Which end the knob starts from in a cycle; it defaults to true but nothing moves until setOn
     * runs.
     */
    boolean on;
    /**
     * Knob travel, 17.5 dp converted to pixels in the constructor.
     */
    float knobTravel;
    /**
     * Track lift, 20 dp converted to pixels in the constructor.
     */
    float trackOffset;

    public SwitchOnAnimView(Context context) {
        this(context, null);
    }

    public SwitchOnAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new Handler();
        this.locked = false;
        this.on = true;
        LayoutInflater.from(context).inflate(R.layout.az, this, true);
        knob = ((ImageView) findViewById(R.id.ff));
        track = ((ImageView) findViewById(R.id.fg));
        // For example, at density 2.0 this gives 40 px, and knobTravel below gives 35 px.
        trackOffset = dpToPx(getContext(), 20.0f);
        knobTravel = dpToPx(getContext(), 17.5f);
    }

    public final void switchOn() {
        setOn(true);
    }

    public final void setOn(boolean on) {
        locked = false;
        this.on = on;
        // Resets the knob to the start of its slide: 0 when on, knobTravel when off.
        ViewHelper.setTranslationX(knob, on ? 0 : knobTravel);
        knob.setBackgroundResource(on ? R.drawable.g4 : R.drawable.g5);
        track.setBackgroundResource(R.drawable.e0);
        // Each cycle runs the track up for 300 ms, waits 200 ms, slides the knob, returns the track
        // 100 ms later for 300 ms, then pauses 1 s before the next cycle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(track, "translationY", 0, -trackOffset);
        animator.setDuration(300);
        animator.addListener(new SwitchOnAnimEndListener(this));
        animator.start();
    }

    public final void lock() {
        locked = true;
    }

    static void moveKnob(SwitchOnAnimView view) {
        view.animateKnob();
    }

    static void settleTrack(SwitchOnAnimView view) {
        view.animateTrackBack();
    }

    // slides the knob to the other side of the switch
    private void animateKnob() {
        if (knob != null) {
            ObjectAnimator animator;
            // Slides from the spot setOn placed it to the other end: on goes 0 to knobTravel, off
            // goes back.
            if (on) {
                animator = ObjectAnimator.ofFloat(knob, "translationX", new float[]{0.0F, knobTravel});
            } else {
                animator = ObjectAnimator.ofFloat(knob, "translationX", new float[]{knobTravel, 0.0F});
            }
            animator.setDuration(500L);
            animator.start();
        }
    }

    // moves the track back to its start position; the next cycle follows unless locked
    private void animateTrackBack() {
        if (track != null) {
            // Brings the track from -trackOffset back to rest over 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(track, "translationY", new float[]{-trackOffset, 0.0F});
            animator.setDuration(300L);
            animator.addListener(new DelayedAnimEndListener(this));
            animator.start();
        }
    }

    /**
     * For DIP units applyDimension multiplies value by metrics.density.
     */
    private static float dpToPx(Context context, float value) {
        Resources res;
        DisplayMetrics metrics;
        res = context.getResources();
        metrics = res.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                metrics);
    }
}
