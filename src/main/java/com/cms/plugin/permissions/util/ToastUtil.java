/*
 * Shows long-duration toasts with a custom view. Each call inflates R.layout.b6 from the
 * application context and puts the text in its R.id.gc TextView. The two methods differ only in
 * that showCenteredToast also sets gravity.
 */
package com.cms.plugin.permissions.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.ActivityUtils;

public final class ToastUtil {
    public static void showCenteredToast(String text) {
        View layout = LayoutInflater.from(PermissionsApplication.getAppContext()).inflate(R.layout.b6, null);
        ((TextView) layout.findViewById(R.id.gc)).setText(text);
        Toast layoutToast = new Toast(PermissionsApplication.getAppContext());
        // Centers the toast vertically, using the value of ActivityUtils.getDialogWidth() as the y
        // offset from that position.
        layoutToast.setGravity(Gravity.CENTER_VERTICAL, 0, ActivityUtils.getDialogWidth());
        layoutToast.setDuration(Toast.LENGTH_LONG);
        layoutToast.setView(layout);
        layoutToast.show();
    }

    public static void showToast(String text) {
        View layout = LayoutInflater.from(PermissionsApplication.getAppContext()).inflate(R.layout.b6, null);
        ((TextView) layout.findViewById(R.id.gc)).setText(text);
        // No gravity is set here, so the toast appears at the system's default position.
        Toast layoutToast = new Toast(PermissionsApplication.getAppContext());
        layoutToast.setDuration(Toast.LENGTH_LONG);
        layoutToast.setView(layout);
        layoutToast.show();
    }
}
