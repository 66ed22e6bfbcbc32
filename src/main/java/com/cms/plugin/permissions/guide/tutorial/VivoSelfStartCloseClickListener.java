/*
 * Finishes VivoSelfStartAndBackPopTutorialActivity on every click, ignoring the clicked view's id,
 * so any view it is attached to closes the activity.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

final class VivoSelfStartCloseClickListener implements View.OnClickListener {
    private VivoSelfStartAndBackPopTutorialActivity activity;

    VivoSelfStartCloseClickListener(final VivoSelfStartAndBackPopTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
