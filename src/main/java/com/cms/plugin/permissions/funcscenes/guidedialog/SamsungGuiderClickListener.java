/*
 * Click handler for the Samsung guide dialog: opens SamsungPermissionGuiderActivity, closes the
 * shared guide dialog and reports the click.
 */
package com.cms.plugin.permissions.funcscenes.guidedialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.SamsungPermissionGuiderActivity;
import com.cms.plugin.permissions.common.ActivityUtils;
import com.cms.plugin.permissions.report.AutoSceneClickReport;

/**
 * 三星机型弹出开启权限页面
 */
final class SamsungGuiderClickListener implements View.OnClickListener {
    
    private Context context;
    
    SamsungGuiderClickListener(Context context) {
        this.context = context;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(PermissionsApplication.getAppContext(),
                SamsungPermissionGuiderActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK, so the activity starts in a fresh
        // task with no transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtils.startActivitySafely(context, intent);
        // Relies on the shared dialog field still being set. showGuideDialogWithListener, which
        // attaches this listener, assigns that field before showing the dialog.
        PermissionGuideDispatcher.dialog.dismiss();
        AutoSceneClickReport.reportSceneClickWithRom(
                (byte) 15,
                                (byte) 2, 11);
    }
}
