/*
 * Key listener for HtmlGuideWindow: a key-down of Back or Menu dismisses the window and is
 * consumed, while key-ups and all other keys return false.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.KeyEvent;
import android.view.View;

final class HtmlGuideBackKeyListener implements View.OnKeyListener {
    private HtmlGuideWindow guide;

    HtmlGuideBackKeyListener(HtmlGuideWindow w) {
        this.guide = w;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按返回或菜单键关闭弹窗
            guide.dismiss();
            return true;
        }
        return false;
    }
}
