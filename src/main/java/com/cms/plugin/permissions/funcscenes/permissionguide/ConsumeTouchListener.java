/*
 * Touch listener that claims every touch event, so the view's own touch handling never runs.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
