/*
 * Dialog key listener that routes the back key to the host's exitPage.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Intercepts the back key.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    private RankProtectActivity activity;

    BackKeyListener(RankProtectActivity host) {
        this.activity = host;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int i, KeyEvent keyEvent) {
        // Only the down event acts, so one press calls exitPage once. Returning true consumes the
        // key, so the dialog doesn't run its own back handling; other keys return false.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            this.activity.exitPage();
            return true;
        }
        return false;
    }
}
