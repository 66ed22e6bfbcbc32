package com.cms.plugin.permissions.funcscenes.prompt;

import android.content.Context;
import android.view.View;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.common.controls.dialog.DialogWrapper;

/**
 * The host's prompt scene: a dialog that names the permissions still missing and, on its action,
 * guides the user to the app's permission page.
 */
public final class PromptScene {
    /** params[1] may be the Context to show on, params[2] a Boolean recover flag. */
    public static void show(Object... params) {
        Context context = params != null && params.length > 1 && params[1] instanceof Context
                ? (Context) params[1] : PermissionsApplication.getAppContext();
        final boolean recover = params != null && params.length > 2 && Boolean.TRUE.equals(params[2]);
        final DialogWrapper dialog = new DialogWrapper(context, 11);
        dialog.setMessage(GuideDelayScheduler.buildMissingPermissionSummary(context, recover));
        dialog.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GuideDelayScheduler.showGuide(406, recover);
            }
        });
        dialog.show();
    }
}
