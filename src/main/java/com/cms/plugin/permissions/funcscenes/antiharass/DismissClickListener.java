/*
 * An icon click only dismisses the confirm dialog, so the dismiss listener treats it as
 * unconfirmed and runs onFailure.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    DismissClickListener() {
    }

    @Override
    public final void onClick(View view) {
        AntiHarassDialogs.primaryDialog.dismiss();
    }
}
