/*
 * Supplies the content and button behaviour of the full-width, bottom-aligned guide dialog that
 * InsurancePermissionHelper shows. It reads the confirm and cancel callbacks and the dialog
 * reference from the helper's static fields, so the helper must set them before showing.
 * onDismissed clears the dialog field, so the next request builds a new dialog.
 */
package com.cms.plugin.permissions.funcscenes.insurance;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.NotificationSettings;
import com.cms.plugin.permissions.common.settings.ReportSettings;
import com.cms.plugin.permissions.funcscenes.insurance.ui.GuideDialog;
import com.cms.plugin.permissions.funcscenes.insurance.ui.GuideDialogContent;
import com.cms.plugin.permissions.funcscenes.safepay.SafePayGuideDispatcher;
import com.cms.plugin.permissions.report.DialogReport;

final class InsuranceDialogHandler extends GuideDialogContent {

    private Context context;

    InsuranceDialogHandler(Context ctx) {
        this.context = ctx;
    }

    @Override
    protected final View getContentView() {
        // The description is parsed from a string resource as HTML, so markup in it is rendered.
        View viewWindow = LayoutInflater.from(context).inflate(R.layout.b2, null);
        TextView descTextview = (TextView) viewWindow.findViewById(R.id.ft);
        descTextview.setText(Html.fromHtml(context.getResources().getString(R.string.c9)));
        return viewWindow;
    }

    @Override
    protected final int[] getButtonIds() {
        // These ids must match the cases handled in onButtonClick.
        return new int[]{R.id.fu, R.id.fv};
    }

    @Override
    protected final boolean isCancelableOnTouchOutside() {
        // Outside touches don't close the dialog; closing goes through a button or GuideDialog's
        // own dismissal, which is reported to onDismissed.
        return false;
    }

    @Override
    protected final int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected final void onButtonClick(int id, GuideDialog dialog) {
        switch (id) {
            // Confirm records the entry and the report, dispatches to the defend service with
            // entry 161, and closes the dialog. It then runs the caller's confirm callback if one
            // was given.
            case R.id.fu:
                ReportSettings.getInstance().setReportFromNone();
                NotificationSettings.getInstance().setLastestOpenEntry(161);
                DialogReport.report(2001, (byte) 2);
                SafePayGuideDispatcher.dispatchToDefendService(true, 161);
                dialog.cancel();
                if (InsurancePermissionHelper.onConfirmAction != null) {
                    InsurancePermissionHelper.onConfirmAction.run();
                }
                break;
            // Cancel closes the dialog and runs the cancel callback, if one is set.
            case R.id.fv:
                dialog.cancel();
                if (InsurancePermissionHelper.onCancelAction != null) {
                    InsurancePermissionHelper.onCancelAction.run();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onDismissed(boolean isBackKeyPressed) {
        // Only a back-key dismissal triggers the cancel callback here, since the button paths
        // already ran their own.
        if (isBackKeyPressed && InsurancePermissionHelper.onCancelAction != null) {
            InsurancePermissionHelper.onCancelAction.run();
        }

        // Dropping the shared reference makes the next showPermissionDialog build a fresh dialog.
        InsurancePermissionHelper.dialog = null;
    }
}
