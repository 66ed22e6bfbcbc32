/*
 * Reports the click, reports which scene applies, and shows a notice dialog whose dismiss and
 * confirm actions go to DialogDismissClickListener and PermissionDialogConfirmListener. The scene
 * test mirrors the test that PermissionDialogConfirmListener uses to choose its branch. The
 * buttons are wrapped with the dialog in MiuiDialogClickListener and DefaultDialogClickListener,
 * and BackKeyCancelListener handles the back key.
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

final class PermissionDialogClickListener implements View.OnClickListener{
    /**
     * Read by PermissionDialogConfirmListener through its owner reference.
     */
    final Context context;

    PermissionDialogClickListener(Context context){
        this.context = context;
    }

    @Override
    public final void onClick(View v){
        MainPageReport.reportMainPageClick((byte) 126, (byte) 2);
        Context context = this.context;
        DialogDismissClickListener dismissListener = new DialogDismissClickListener();
        PermissionDialogConfirmListener confirmListener = new PermissionDialogConfirmListener(this);
        if (context != null){
            // Scene 7 applies when no guide is required and accessibility is locally enabled;
            // scene 8 applies in every other case.
            if (!AccessibilityCompat.isGuideRequired() && AccessibilityGuideManager.isLocalEnabled(context)){
                AutoSceneClickReport.reportSceneClick((byte) 7, (byte) 1);
            }
            else {
                AutoSceneClickReport.reportSceneClick((byte) 8, (byte) 1);
            }
            // The message is set only once from GuideTextBuilder; unlike
            // ThirdPermissionDialogClickListener, there is no ROM-specific override.
            NoticeDialogApi dialog = new DialogWrapper(context, 13);
            dialog.setTitleText(Html.fromHtml(context.getString(R.string.kf)));
            dialog.setMessage(GuideTextBuilder.buildGuideText());
            dialog.setActionText(context.getString(R.string.kd));
            dialog.setSubtitleText(context.getString(R.string.ke));
            dialog.setOnKeyListener(new BackKeyCancelListener(dialog));
            dialog.setOnClickListener(new MiuiDialogClickListener(context, dismissListener, dialog));
            dialog.setActionClickListener(new DefaultDialogClickListener(context, confirmListener, dialog));
            dialog.show();
        }
    }
}
