/*
 * Key listener for TimedGuideOverlay with the same rule as the dialog overlay: Back or Menu shows
 * the detail page while it is hidden, and dismisses the overlay once it is visible.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.KeyEvent;
import android.view.View;

final class TimedBackKeyListener implements View.OnKeyListener {
    private TimedGuideOverlay overlay;

    TimedBackKeyListener(TimedGuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is consumed; the key-up and all other keys return false and pass on.
        if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 详情页隐藏时先显示详情页，否则关闭弹窗
            if (overlay.detailPage.getVisibility() == View.GONE) {
                overlay.showDetailPage();
            } else {
                overlay.dismiss();
            }
            return true;
        }
        return false;
    }
}
