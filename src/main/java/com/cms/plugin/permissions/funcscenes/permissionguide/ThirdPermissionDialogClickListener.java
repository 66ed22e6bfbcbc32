/*
 * Reports the click and, given a context, reports the scene and shows the notice dialog. Its
 * buttons lead to ThirdDialogDismissListener through HuaweiDialogClickListener and to
 * ThirdDialogConfirmListener through AccessibilityDialogClickListener, with DialogBackKeyListener
 * on the back key. The scene code is 11 or 12, each sent with 8, chosen by the same accessibility
 * test that the confirm listener uses for its first branch.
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
import com.common.rom.EmuiHelper;

final class ThirdPermissionDialogClickListener implements View.OnClickListener{
    /**
     * Read by ThirdDialogConfirmListener through its owner reference.
     */
    final Context context;

    ThirdPermissionDialogClickListener(Context context){
        this.context = context;
    }

    @Override
    public final void onClick(View v){
        MainPageReport.reportMainPageClick((byte) 127, (byte) 2);
        Context context = this.context;
        ThirdDialogDismissListener dismissListener = new ThirdDialogDismissListener();
        ThirdDialogConfirmListener confirmListener = new ThirdDialogConfirmListener(this);
        // A null context skips everything after the main-page report.
        if (context != null){
            if (!AccessibilityCompat.isGuideRequired() && AccessibilityGuideManager.isLocalEnabled(context)){
                AutoSceneClickReport.reportSceneClickWithRom((byte) 11, (byte) 1, 8);
            }
            else {
                AutoSceneClickReport.reportSceneClickWithRom((byte) 12, (byte) 1, 8);
            }
            NoticeDialogApi dialog = new DialogWrapper(context, 13);
            dialog.setTitleText(Html.fromHtml(context.getString(R.string.kf)));
            dialog.setMessage(GuideTextBuilder.buildGuideText());
            // On EMUI 5, the message built just above is replaced by the HTML string g9, although
            // GuideTextBuilder still runs first.
            if (EmuiHelper.isEmui5()){
                dialog.setMessage(Html.fromHtml(context.getString(R.string.g9)));
            }
            dialog.setActionText(context.getString(R.string.kd));
            dialog.setSubtitleText(context.getString(R.string.ke));
            dialog.setOnKeyListener(new DialogBackKeyListener(dialog));
            dialog.setOnClickListener(new HuaweiDialogClickListener(context, dismissListener, dialog));
            dialog.setActionClickListener(new AccessibilityDialogClickListener(context, confirmListener, dialog));
            dialog.show();
        }
    }
}
