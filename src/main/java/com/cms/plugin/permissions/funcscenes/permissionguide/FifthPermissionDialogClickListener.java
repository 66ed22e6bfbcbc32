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

/**
 * Fifth dialog variant. It reports scene 11 unconditionally, and its cancel and confirm handlers
 * get no context.
 */
final class FifthPermissionDialogClickListener implements View.OnClickListener{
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
        // With a null context only the main page click is reported.
        if (context != null){
            AutoSceneClickReport.reportSceneClick((byte) 16, (byte) 1, 11);
            NoticeDialogApi dialog = new DialogWrapper(context, 13);
            dialog.setTitle(Html.fromHtml(context.getString(R.string.kf)));
            dialog.setContent(GuideTextBuilder.getDialogContent());
            dialog.setConfirmText(context.getString(R.string.kd));
            dialog.setCancelText(context.getString(R.string.ke));
            dialog.setCloseListener(new FifthDialogCloseListener(dialog));
            dialog.setCancelListener(new FifthDialogCancelHandler(dismissListener, dialog));
            dialog.setConfirmListener(new FifthDialogConfirmHandler(confirmListener, dialog));
            dialog.show();
        }
    }
}
