/*
 * Key listener for DialogGuideOverlay: Back or Menu first reveals the detail page when it is
 * hidden, and closes the dialog only once that page is showing.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.KeyEvent;
import android.view.View;

final class DialogBackKeyListener implements View.OnKeyListener {
    private DialogGuideOverlay dialog;

    DialogBackKeyListener(DialogGuideOverlay w) {
        this.dialog = w;

    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half is handled and consumed; the key-up and all other keys return
        // false and pass on.
        if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 详情页隐藏时先显示详情页，否则关闭弹窗
            if (dialog.detailPage.getVisibility() == View.GONE) {
                dialog.showDetailPage();
            } else {
                dialog.dismiss();
            }
            return true;
        }
        return false;
    }
}
