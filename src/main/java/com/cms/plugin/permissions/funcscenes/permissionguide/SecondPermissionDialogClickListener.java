/*
 * Reports the click and, given a context, shows the same notice dialog as the other permission
 * dialogs. SecondDialogDismissClickListener is wired through NoRemindClickListener,
 * SecondDialogConfirmListener through ShowGuideClickListener, and DismissOnBackListener handles
 * the back key. The scene report is sent only when no guide is required and accessibility is
 * locally enabled. In the other case nothing is reported, yet the dialog still appears and its
 * confirm button still starts the accessibility guide.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.accessibility.AccessibilityCompat;
import com.cms.plugin.permissions.accessibility.AccessibilityGuideManager;
import com.cms.plugin.permissions.funcscenes.guidedialog.GuideTextBuilder;
import com.cms.plugin.permissions.report.AutoSceneClickReport;
import com.cms.plugin.permissions.report.MainPageReport;
import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialogApi;

final class SecondPermissionDialogClickListener implements View.OnClickListener{
    /**
     * Read by SecondDialogConfirmListener through its owner to start the guide.
     */
    final Context context;

    SecondPermissionDialogClickListener(Context context){
        this.context = context;
    }

    @Override
    public final void onClick(View v){
        MainPageReport.reportMainPageClick((byte) 22, (byte) 2);
        Context context = this.context;
        SecondDialogDismissClickListener dismissListener = new SecondDialogDismissClickListener();
        SecondDialogConfirmListener confirmListener = new SecondDialogConfirmListener(this);
        // A null context skips the scene report and the dialog, leaving only the main-page report.
        if (context != null){
            if (!AccessibilityCompat.isGuideRequired() && AccessibilityGuideManager.isLocalEnabled(context)){
                AutoSceneClickReport.reportSceneClickWithRom((byte) 14, (byte) 1, 9);
            }
            NoticeDialogApi dialog = new DialogWrapper(context, 13);
            dialog.setTitleText(Html.fromHtml(context.getString(R.string.kf)));
            dialog.setMessage(GuideTextBuilder.buildGuideText());
            dialog.setActionText(context.getString(R.string.kd));
            dialog.setSubtitleText(context.getString(R.string.ke));
            dialog.setOnKeyListener(new DismissOnBackListener(dialog));
            dialog.setOnClickListener(new NoRemindClickListener(context, dismissListener, dialog));
            dialog.setActionClickListener(new ShowGuideClickListener(context, confirmListener, dialog));
            dialog.show();
        }
    }
}
