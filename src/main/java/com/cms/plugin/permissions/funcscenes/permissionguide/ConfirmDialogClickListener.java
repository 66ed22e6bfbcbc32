/*
 * Reports the main-page confirm click, then opens the confirm dialog. The dialog gets a dismiss
 * listener that clears the tips and a confirm listener that reads this object's context.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.view.View;

import com.cms.plugin.permissions.report.MainPageReport;

final class ConfirmDialogClickListener implements View.OnClickListener{
    /**
     * Package-private so ConfirmDialogConfirmListener can reach it through its owner reference.
     */
    final Context context;

    ConfirmDialogClickListener(Context context){
        this.context = context;
    }

    @Override
    public final void onClick(View v){
        MainPageReport.reportMainPageConfirm();
        GuideDialogs.showConfirmDialog(context, new ConfirmDialogDismissListener(), new ConfirmDialogConfirmListener(this));
    }
}
