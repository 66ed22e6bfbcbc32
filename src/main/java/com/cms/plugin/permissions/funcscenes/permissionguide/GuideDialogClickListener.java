/*
 * Opens a guide notice dialog when its tip icon is clicked, wiring each dialog control to a
 * listener in this package that records the choice and then closes the dialog.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.funcscenes.guidedialog.GuideTextBuilder;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.cms.plugin.permissions.report.MainPageReport;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;

final class GuideDialogClickListener implements View.OnClickListener {
    private Context context;

    GuideDialogClickListener(Context context) {
        this.context = context;
    }

    @Override
    final public void onClick(View v) {
        // This report is sent even when the context is null and no dialog appears.
        MainPageReport.reportMainPageClick((byte) 35, (byte) 2);

        Context localContext = context;
        // The no-remind path sets a stored flag, then removes the tips popup and hides the tip
        // container.
        View.OnClickListener noRemindClickListener = new TipsDismissOnClickListener();
        View.OnClickListener cancelActionListener = new DismissClickListener();

        if (localContext != null) {
            AutoSceneClickReport.reportSceneClick((byte) 18, (byte) 1);

            NoticeDialogApi dialog = new DialogWrapper(localContext, 13);

            dialog.setTitleText(Html.fromHtml(localContext.getString(R.string.kf)));
            dialog.setMessage(GuideTextBuilder.buildGuideText());
            dialog.setActionText(localContext.getString(R.string.kd));
            dialog.setSubtitleText(localContext.getString(R.string.ke));
            dialog.setOnKeyListener(new BackKeyDismissListener(dialog));
            // General clicks go through the no-remind wrapper and action clicks through the cancel
            // wrapper; each runs its delegate before dismissing this dialog.
            dialog.setOnClickListener(new MiuiNoRemindClickListener(noRemindClickListener, dialog));
            dialog.setActionClickListener(new CancelClickListener(cancelActionListener, dialog));
            dialog.show();
        }
    }
}
