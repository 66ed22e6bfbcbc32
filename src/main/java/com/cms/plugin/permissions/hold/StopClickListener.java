/*
 * Handles the click listener of Hold1Activity's exit dialog. It reports step 5, resets the guide
 * state, closes the dialog, marks the autostart page as not entered and finishes the activity.
 */
package com.cms.plugin.permissions.hold;

import android.view.View;

import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionGuide3;

final class StopClickListener implements View.OnClickListener {
    private Hold1Activity activity;

    StopClickListener(Hold1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.reportStep(5);
        PermissionGuide3.resetGuideState();
        activity.dialog.dismiss();

        SettingsManager.getInstance().putBoolean("permission_entered_autostart_page_emui", false);
        activity.finish();

    }
}
