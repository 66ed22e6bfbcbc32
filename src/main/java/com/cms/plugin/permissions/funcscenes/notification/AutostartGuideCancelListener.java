/*
 * Reports a click from the dialog's general click listener as result (2, 2), without changing any
 * setting or closing the dialog.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

final class AutostartGuideCancelListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        new NotificationCardResultEvent((byte) 2,
                (byte) 2).report();
    }
}
