/*
 * Builds a dialog body with three text views: a message line, a title text that triggers
 * onPositiveClick and an action text that triggers onNegativeClick. inflateLayout fills the three
 * fields and passes the root to createDialog; it does not assign the inherited titleView. Every
 * setter and bindListeners check their field for null first, so a layout without one of the ids
 * leaves that feature inert instead of throwing.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class TripleTextView extends BaseDialog {
    private TextView messageText;
    private TextView titleText;
    private TextView actionText;

    public TripleTextView(Context contextInstance) {
        super(contextInstance);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void inflateLayout() {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.ak, null);
        messageText = (TextView) inflatedView.findViewById(R.id.dr);
        titleText = (TextView) inflatedView.findViewById(R.id.textView1);
        actionText = (TextView) inflatedView.findViewById(R.id.dq);
        inflatedView.findViewById(R.id.dp);
        createDialog(inflatedView);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setContentRes(int stringId) {
        // findViewById leaves a field null when the layout lacks that id, so each setter then does
        // nothing rather than throwing.
        if (messageText != null) {
            messageText.setText(stringId);
        }
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setMessage(CharSequence text) {
        if (messageText != null) {
            messageText.setText(text);
        }
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setTitleRes(int stringId) {
        if (titleText != null) {
            titleText.setText(stringId);
        }
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setActionText(CharSequence text) {
        // setActionText writes to titleText, the positive-click view, not to actionText.
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setSubtitleRes(int stringId) {
        if (actionText != null) {
            actionText.setText(stringId);
        }
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setSubtitleText(CharSequence text) {
        if (actionText != null) {
            actionText.setText(text);
        }
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void bindListeners() {
        // Each listener is bound only if its view was found, so one missing view does not block
        // the other.
        if (titleText != null) {
            titleText.setOnClickListener(new TripleTextFirstListener(this));
        }
        if (actionText != null) {
            actionText.setOnClickListener(new TripleTextSecondListener(this));
        }
    }
}
