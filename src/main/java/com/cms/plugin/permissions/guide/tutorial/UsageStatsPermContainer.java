/*
 * Usage-access tutorial layout that styles itself per device after inflation and pins one view to
 * another's screen position on each layout. onFinishInflate looks up the views, reads the offsets
 * and applies device styling; onLayout then jumps the translated view with zero-length animators.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.util.OemFlags;
import com.common.utils.DeviceInfo;
import com.nineoldandroids.animation.ObjectAnimator;

public class UsageStatsPermContainer extends RelativeLayout {
    private View primaryView;
    private View altView;
    private TextView titleText;
    private View backgroundView;
    private View anchorView;
    private View translatedView;
    private int offsetX = 0;
    private int offsetY = 0;
    /**
     * Reused buffer for getLocationOnScreen: index 0 is x, index 1 is y.
     */
    private int[] screenLocation = new int[2];

    public UsageStatsPermContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        anchorView = findViewById(R.id.g6);
        translatedView = findViewById(R.id.g3);

        offsetX = getResources().getDimensionPixelOffset(R.dimen.a);
        offsetY = getResources().getDimensionPixelOffset(R.dimen.b);

        primaryView = findViewById(R.id.g_);
        backgroundView = findViewById(R.id.ga);
        titleText = (TextView)findViewById(R.id.gb);
        altView = findViewById(R.id.g7);

        // Samsung other than S6 and S6 Edge shows the primary view; S6 and S6 Edge swap the g8 and
        // g9 backgrounds; Sony uses other backgrounds; LG shows the primary view with its own
        // colors; any other device keeps the layout defaults.
        if(DeviceInfo.isSamsung() && !DeviceInfo.isGalaxyS6() && !DeviceInfo.isGalaxyS6Edge()) {
            primaryView.setVisibility(VISIBLE);
            altView.setVisibility(GONE);
        } else {
            if(DeviceInfo.isGalaxyS6() || DeviceInfo.isGalaxyS6Edge()) {
                findViewById(R.id.g8).setBackgroundResource(R.drawable.a8);
                findViewById(R.id.g9).setBackgroundResource(R.drawable.a5);
            } else {
                if(OemFlags.isSony) {
                    findViewById(R.id.g8).setBackgroundResource(R.drawable.a9);
                    findViewById(R.id.g9).setBackgroundResource(R.drawable.a6);
                } else {
                    if(DeviceInfo.isLge()) {
                        primaryView.setVisibility(VISIBLE);
                        altView.setVisibility(GONE);
                        backgroundView.setBackgroundColor(0xFF06EFEF);
                        titleText.setTextColor(0xFFA2A2A2);
                    }
                }
            }
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Translations are set to the anchor's screen coordinates plus the offsets: an anchor at
        // (40, 300) with offsets 10 and 20 gives translationX 50 and translationY 320.
        anchorView.getLocationOnScreen(screenLocation);
        animateTranslation(translatedView, screenLocation[0] + offsetX, "translationX");
        animateTranslation(translatedView, screenLocation[1] + offsetY, "translationY");
    }

    /**
     * Skips a null view; a zero duration makes the move take effect at once instead of animating,
     * and dimenName is the property animated.
     */
    private static void animateTranslation(View view, float x, String dimenName) {
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, dimenName, x);
            animator.setDuration(0);
            animator.start();
        }
    }
}
