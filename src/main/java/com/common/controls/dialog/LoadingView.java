/*
 * Builds a loading dialog body: one text line plus a ProgressWheel created in code and inserted
 * before the other children of the R.id.ea container. inflateLayout must run before the text
 * setters because they write to loadingText, which it assigns. Clicks on the text go to a
 * NoticeHostClickListener built around this dialog.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.common.controls.widget.ProgressWheel;

public final class LoadingView extends BaseDialog {
    private TextView loadingText;

    public LoadingView(Context contextInstance) {
        super(contextInstance);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void inflateLayout() {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.al, null);
        titleView = (TextView) inflatedView.findViewById(R.id.dn);
        loadingText = (TextView) inflatedView.findViewById(R.id.textView1);
        LinearLayout wheelContainer = (LinearLayout) inflatedView.findViewById(R.id.ea);
        ProgressWheel progressWheel = new ProgressWheel(context);
        // Width and height both come from the same dimension resource, which makes the wheel
        // square. getDimension returns a float, and the int cast truncates it to whole pixels.
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.a6), (int) context.getResources().getDimension(R.dimen.a6));
        wheelParams.gravity = Gravity.CENTER;
        progressWheel.setLayoutParams(wheelParams);
        // Index 0 puts the wheel ahead of every child the layout already declares.
        wheelContainer.addView(progressWheel, 0);
        createDialog(inflatedView);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setTitleRes(int stringId) {
        loadingText.setText(stringId);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setActionText(CharSequence text) {
        loadingText.setText(text);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void bindListeners() {
        loadingText.setOnClickListener(new NoticeHostClickListener(this));
    }
}
