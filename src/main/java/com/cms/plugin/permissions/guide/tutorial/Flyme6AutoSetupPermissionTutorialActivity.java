/*
 * Runs a staged image animation on a guide screen. onCreate finds the three images and the sliding
 * layout, wires the close button and posts Flyme6AccessRunnable 800 ms later. The static steps
 * take the activity as a parameter, the same activity the runnable and listener objects receive;
 * two steps attach end listeners and one posts a further runnable. onDestroy clears the handler so
 * posted steps stop once the screen is gone.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cms.plugin.permissions.R;
import com.common.utils.ScreenUtil;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 魅族6.0引导页
 */
public class Flyme6AutoSetupPermissionTutorialActivity extends Activity {

    private View startButton=null;
    Handler handler=new Handler();

    ImageView firstImage,secondImage,thirdImage;
    RelativeLayout slideLayout;

    static void animateFirstImageUp(Flyme6AutoSetupPermissionTutorialActivity activity) {
        if (activity.firstImage != null) {
            // Moves the first image up by 25 dp over 500 ms, and does nothing when the image was
            // not found.
            int offset = ScreenUtil.dipToPx(activity, 25.0f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.firstImage, "translationY", 0.0f, -offset);
            animator.setDuration(500);
            animator.addListener(new Flyme6AnimationEndListener(activity));
            animator.start();
        }
    }

    static void switchImages(Flyme6AutoSetupPermissionTutorialActivity activity) {
        // Stops once the activity is finishing, so no background swap or further post happens
        // after close.
        if (activity.isFinishing()) {
            return;
        }
        activity.firstImage.setBackgroundResource(R.drawable.dz);
        activity.secondImage.setBackgroundResource(R.drawable.fe);
        activity.handler.postDelayed(new Flyme6BackgroundRunnable(activity), 300);
    }

    static void slideInLayout(Flyme6AutoSetupPermissionTutorialActivity activity) {
        if (activity.slideLayout != null) {
            activity.slideLayout.setVisibility(View.VISIBLE);
            // The layout is made visible, starts 60 dp above its place and slides down to 0 over
            // one second.
            int offset = ScreenUtil.dipToPx(activity, 60.0f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.slideLayout, "translationY", -offset, 0.0f);
            animator.setDuration(1000);
            animator.addListener(new Flyme6SecondAnimationEndListener(activity));
            animator.start();
        }
    }

    static void fadeInThirdImage(Flyme6AutoSetupPermissionTutorialActivity activity) {
        if (activity.thirdImage != null) {
            activity.thirdImage.setVisibility(View.VISIBLE);
            // Fades from transparent to opaque over one second.
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.thirdImage, "alpha", 0.0f, 1.0f);
            animator.setDuration(1000);
            animator.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bn);
        startButton=findViewById(R.id.hd);
        startButton.setOnClickListener(clickListener);

        firstImage= (ImageView) findViewById(R.id.i9);
        secondImage= (ImageView) findViewById(R.id.i8);
        thirdImage= (ImageView) findViewById(R.id.i7);
        slideLayout= (RelativeLayout) findViewById(R.id.i6);

        handler.postDelayed(new Flyme6AccessRunnable(this),800);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Initialized at construction, so it is already set when onCreate attaches it to the start
     * button.
     */
    private View.OnClickListener clickListener = new Flyme6CloseListener(this);
}
