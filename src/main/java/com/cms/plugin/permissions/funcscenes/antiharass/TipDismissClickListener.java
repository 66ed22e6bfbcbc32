/*
 * An icon click only dismisses the secondary dialog, leaving TipDismissListener to treat it as
 * unconfirmed and run onFailure.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

import android.view.View;

final class TipDismissClickListener implements View.OnClickListener {
    TipDismissClickListener() {
    }

    @Override
    public final void onClick(View view) {
        AntiHarassDialogs.secondaryDialog.dismiss();
    }
}
