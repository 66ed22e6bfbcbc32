/*
 * Click handler for the auto-start dialog's negative button; it only reports an auto-start stat
 * event with codes 2, 2.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

final class AutoStartCancelListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        new AutoStartStatEvent((byte) 2, (byte) 2).report();
    }
}
