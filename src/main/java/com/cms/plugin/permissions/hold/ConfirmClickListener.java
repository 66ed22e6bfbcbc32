/*
 * Handles the action button of the Hold1Activity exit dialog. It reports step 4, resets the guide
 * state, closes the dialog, marks the autostart page as entered, finishes the activity and shows a
 * toast.
 */
package com.cms.plugin.permissions.hold;

import android.view.View;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.util.ToastUtil;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionGuide3;

final class ConfirmClickListener implements View.OnClickListener {
    private Hold1Activity activity;


    ConfirmClickListener(Hold1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.reportStep(4);
        PermissionGuide3.resetGuideState();
        // The activity's dialog field is set by showExitDialog before this listener is attached,
        // so it is non-null when a click arrives.
        activity.dialog.dismiss();
        SettingsManager.getInstance().putBoolean("permission_entered_autostart_page_emui", true);
        activity.finish();
        ToastUtil.showToast(activity.getString(R.string.dn));

    }
}
