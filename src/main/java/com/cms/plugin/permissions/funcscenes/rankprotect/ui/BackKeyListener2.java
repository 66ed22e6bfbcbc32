/*
 * Intercepts the back key on a dialog and ends the page flow through finishSplash instead of
 * leaving the key to the dialog.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 监听器 - 返回键监听
 * 用途：对话框中按下返回键时结束当前页面流程 */

final class BackKeyListener2 implements DialogInterface.OnKeyListener {
    private RankProtectPage host;

    BackKeyListener2(RankProtectPage page) {
        this.host = page;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN triggers finishSplash, so one press does not run it twice. Returning
        // true consumes that event, while false passes every other key through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            host.finishSplash();
            return true;
        }
        return false;
    }
}
