/*
 * A BaseDialog variant with a title, a message text, two buttons and a divider. Message setters
 * write the message view and title setters write the primary button. The primary button takes the
 * positive path, which dismisses before running the listener, and the secondary button takes the
 * negative path, which keeps the dialog open. setTypeStyle restyles both buttons and toggles the
 * divider from one style code.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class TripleDialog extends BaseDialog {

    private View divider;
    private TextView messageText;
    private TextView primaryButton;
    private TextView secondaryButton;

    public TripleDialog(Context context) {
        super(context);
    }

    @Override
    public final void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View contentView = inflater.inflate(R.layout.a5, null);
        this.titleView = (TextView) contentView.findViewById(R.id.dn);
        this.messageText = (TextView) contentView.findViewById(R.id.dr);
        // Found by a numeric ID rather than an R.id name, the same way as in the other two-button
        // variants.
        this.primaryButton = (TextView) contentView.findViewById(1829437602);
        this.secondaryButton = (TextView) contentView.findViewById(R.id.dq);
        this.divider = contentView.findViewById(R.id.dp);
        this.createDialog(contentView);
    }

    @Override
    public final void setContentRes(int messageRes) {
        this.messageText.setText(messageRes);
    }

    @Override
    public final void setMessage(CharSequence message) {
        this.messageText.setText(message);
    }

    /**
     * Writes the primary button's label, not the title view.
     */
    @Override
    public final void setTitleRes(int titleRes) {
        this.primaryButton.setText(titleRes);
    }

    @Override
    public final void setActionText(CharSequence actionText) {
        this.primaryButton.setText(actionText);
    }

    @Override
    public final void setSubtitleRes(int subtitleRes) {
        this.secondaryButton.setText(subtitleRes);
    }

    @Override
    public final void setSubtitleText(CharSequence subtitleText) {
        this.secondaryButton.setText(subtitleText);
    }

    /**
     * The secondary button gets the background and text color for the code and the primary button
     * gets the message color. The divider is VISIBLE only when NoticeStyles.isEmphasized accepts
     * the code and is otherwise GONE.
     */
    @Override
    public final void setTypeStyle(int typeStyle) {
        this.secondaryButton.setBackgroundResource(NoticeStyles.getBackgroundRes(typeStyle));
        this.secondaryButton.setTextColor(NoticeStyles.getTextColor(typeStyle, this.secondaryButton.getContext()));
        this.primaryButton.setTextColor(NoticeStyles.getMessageColor(typeStyle, this.secondaryButton.getContext()));
        this.divider.setVisibility(NoticeStyles.isEmphasized(typeStyle) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void bindListeners() {
        this.primaryButton.setOnClickListener(new TripleDialogPositiveListener(this));
        this.secondaryButton.setOnClickListener(new TripleDialogNegativeListener(this));
    }
}
