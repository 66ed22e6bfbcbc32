/*
 * Returns true for every touch, so the view's own touch handling never runs, and stops the parent
 * from intercepting.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
