/*
 * Touch listener that returns true for every event, so the view it is set on swallows all touches
 * and nothing beneath receives them.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费点击事件
 */
final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 消费点击事件，拦截点击事件
        return true;
    }
}
