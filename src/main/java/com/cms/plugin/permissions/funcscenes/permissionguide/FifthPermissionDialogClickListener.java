/*
 * Reports the click, then builds and shows a notice dialog with guide text. Its plain button
 * clears the tips through FifthDialogDismissListener, and its action button runs
 * FifthDialogConfirmListener. Each listener is wrapped, together with the dialog, in a
 * Samsung-specific click listener, and BackKeyDismissListener handles the back key.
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

final class FifthPermissionDialogClickListener implements View.OnClickListener{
    /**
     * Package-private so FifthDialogConfirmListener can read it through its owner reference.
     */
    final Context context;

    FifthPermissionDialogClickListener(Context context){
        this.context = context;
    }

    @Override
    public final void onClick(View v){
        MainPageReport.reportMainPageClick((byte) 25, (byte) 2);
        Context context = this.context;
        FifthDialogDismissListener dismissListener = new FifthDialogDismissListener();
        FifthDialogConfirmListener confirmListener = new FifthDialogConfirmListener(this);
        // With a null context, neither the dialog nor the scene report happens, although the
        // main-page click was already reported and both listeners were created.
        if (context != null){
            AutoSceneClickReport.reportSceneClickWithRom((byte) 16, (byte) 1, 11);
            NoticeDialogApi dialog = new DialogWrapper(context, 13);
            dialog.setTitleText(Html.fromHtml(context.getString(R.string.kf)));
            dialog.setMessage(GuideTextBuilder.buildGuideText());
            dialog.setActionText(context.getString(R.string.kd));
            dialog.setSubtitleText(context.getString(R.string.ke));
            dialog.setOnKeyListener(new BackKeyDismissListener(dialog));
            dialog.setOnClickListener(new SamsungNoRemindClickListener(dismissListener, dialog));
            dialog.setActionClickListener(new SamsungClickListener(confirmListener, dialog));
            dialog.show();
        }
    }
}
