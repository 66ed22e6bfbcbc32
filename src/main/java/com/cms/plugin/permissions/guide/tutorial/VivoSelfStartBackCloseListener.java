/*
 * Finishes VivoSelfStartAndBackPopTutorialActivity on any click, without checking which view was
 * clicked, so it can serve several views.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

final class VivoSelfStartBackCloseListener implements View.OnClickListener {
    private VivoSelfStartAndBackPopTutorialActivity activity;

    VivoSelfStartBackCloseListener(final VivoSelfStartAndBackPopTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
