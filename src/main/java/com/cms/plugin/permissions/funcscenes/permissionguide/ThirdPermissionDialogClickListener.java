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

/**
 * Third dialog variant, reported as scene 8: 11 when accessibility guiding is ready, else 12.
 */
final class ThirdPermissionDialogClickListener implements View.OnClickListener{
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
        if (context != null){
            if (!AccessibilityCompat.isGuideRequired() && AccessibilityGuideManager.isLocalEnabled(context)){
                AutoSceneClickReport.reportSceneClick((byte) 11, (byte) 1, 8);
            }
            else {
                AutoSceneClickReport.reportSceneClick((byte) 12, (byte) 1, 8);
            }
            NoticeDialogApi dialog = new DialogWrapper(context, 13);
            dialog.setTitle(Html.fromHtml(context.getString(R.string.kf)));
            dialog.setContent(GuideTextBuilder.getDialogContent());
            // On EMUI 5 the content set just above is replaced by string g9. Keep this after the
            // default so that it wins.
            if (EmuiHelper.isEmui5()){
                dialog.setContent(Html.fromHtml(context.getString(R.string.g9)));
            }
            dialog.setConfirmText(context.getString(R.string.kd));
            dialog.setCancelText(context.getString(R.string.ke));
            dialog.setCloseListener(new ThirdDialogCloseListener(dialog));
            dialog.setCancelListener(new ThirdDialogCancelHandler(context, dismissListener, dialog));
            dialog.setConfirmListener(new ThirdDialogConfirmHandler(context, confirmListener, dialog));
            dialog.show();
        }
    }
}
