/*
 * Container variant that, on every layout pass, moves an arrow view to the screen position of view
 * hm plus fixed dimension offsets, using the inherited fields and animateTranslation.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cms.plugin.permissions.R;

public class UpFlyme45AlertWindowPermContainer extends EMUIAlertWindowPermContainer {
    private View arrowView;

    public UpFlyme45AlertWindowPermContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        // Runs once after inflation, so the offsets stay fixed for the view's life.
        anchorView = findViewById(R.id.h8);
        targetView = findViewById(R.id.g3);
        arrowView = findViewById(R.id.hn);

        offsetX = getResources().getDimensionPixelOffset(R.dimen.a9);
        offsetY = getResources().getDimensionPixelOffset(R.dimen.a8);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The position comes from hm, not anchorView, and the inherited location array is reused
        // on each pass.
        findViewById(R.id.hm).getLocationOnScreen(location);

        animateTranslation(arrowView, location[0] + offsetX, "translationX");
        animateTranslation(arrowView, location[1] + offsetY, "translationY");
    }
}
