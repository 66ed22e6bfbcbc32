/*
 * Caps a dialog ScrollView at 30% of the screen height whenever its first child measures taller
 * than that cap; shorter content keeps its existing height. It runs on every global layout and
 * changes layout params only when the height differs, so layouts that follow the change make no
 * further updates.
 */
package com.common.controls.window;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.common.utils.ScreenUtil;

final class ScrollViewHeightLimiter implements ViewTreeObserver.OnGlobalLayoutListener {
    private ScrollView mScrollView;

    ScrollViewHeightLimiter(ScrollView scrollView) {
        this.mScrollView = scrollView;
    }

    @Override
    public final void onGlobalLayout() {
        int screenHeight = ScreenUtil.getScreenHeight();
        // For a 2400-pixel screen the cap is 7200 / 10 = 720 pixels; integer division drops any
        // remainder.
        int maxHeight = (screenHeight * 3) / 10;
        View content = mScrollView.getChildAt(0);
        if (content.getMeasuredHeight() > maxHeight) {
            ViewGroup.LayoutParams params = mScrollView.getLayoutParams();
            if (params.height != maxHeight) {
                params.height = maxHeight;
                mScrollView.setLayoutParams(params);
            }
        }
    }
}
