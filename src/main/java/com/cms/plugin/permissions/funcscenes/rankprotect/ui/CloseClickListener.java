/*
 * Click listener that leaves the page through the host's exitPage, the same call the back key
 * uses.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private RankProtectActivity activity;

    CloseClickListener(RankProtectActivity host) {
        this.activity = host;
    }

    @Override
    public final void onClick(View view) {
        this.activity.exitPage();
    }
}
