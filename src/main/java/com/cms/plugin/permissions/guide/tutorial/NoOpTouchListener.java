/*
 * Returns true for every touch, so the view consumes all touch events and none reach the views
 * below.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.MotionEvent;
import android.view.View;

/**
 * 空操作触摸监听器
 */
final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 消费触摸事件
        return true;
    }
}
