/*
 * Click handler for the tip's action button. It first tries to open the vendor permission
 * manager's per-app detail screen for this package. If that activity is not found, it falls back
 * to the system application-details screen, and any exception from the fallback is swallowed. It
 * then dismisses the owning dialog.
 */
package com.cms.plugin.permissions.funcscenes.guide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private VivoPermissionTip owner = null;

    ConfirmClickListener(VivoPermissionTip paramVivoPermissionTip) {
        this.owner = paramVivoPermissionTip;
    }

    @Override
    public final void onClick(View paramView) {
        // With no context, neither screen is opened, but the dialog is still dismissed below.
        if (this.owner.context != null) {
            try {
                Intent intent = new Intent();
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                intent.setData(Uri.parse("package:com.vivo.permissionmanager"));
                // This app's own package name is passed under the "packagename" extra.
                intent.putExtra("packagename", this.owner.context.getPackageName());
                this.owner.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    Context context = this.owner.context;
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // On API 9 and later, the fallback uses the standard
                    // APPLICATION_DETAILS_SETTINGS action with a package: URI. The older branch
                    // targets the InstalledAppDetails activity directly and passes the package
                    // name as an extra.
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", this.owner.context.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction("android.intent.action.VIEW");
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", this.owner.context.getPackageName());
                    }
                    context.startActivity(intent);
                } catch (Exception e1) {
                }
            }
        }
        this.owner.dialog.dismiss();
    }
}
