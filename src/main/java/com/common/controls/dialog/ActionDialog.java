/*
 * A BaseDialog variant whose layout holds a title, a message text, a styled button and a clickable
 * container. BaseDialog's constructor calls inflateLayout and then bindListeners, so the views
 * found here exist before listeners are attached. A click on the button goes to the negative path,
 * which leaves the dialog open, while a click on the container goes to the neutral path, which
 * dismisses first.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class ActionDialog extends BaseDialog {

    /**
     * Set while the superclass constructor runs; these fields carry no initializers, so the values
     * stored there survive the rest of construction.
     */
    private TextView messageText;
    private View actionContainer;
    private TextView secondaryButton;

    public ActionDialog(Context context) {
        super(context);
    }

    @Override
    public final void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View contentView = inflater.inflate(R.layout.a3, null);
        this.titleView = (TextView) contentView.findViewById(R.id.dn);
        this.messageText = (TextView) contentView.findViewById(R.id.dr);
        this.secondaryButton = (TextView) contentView.findViewById(R.id.dq);
        this.actionContainer = contentView.findViewById(R.id.ds);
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

    @Override
    public final void setSubtitleRes(int subtitleRes) {
        this.secondaryButton.setText(subtitleRes);
    }

    @Override
    public final void setSubtitleText(CharSequence subtitleText) {
        this.secondaryButton.setText(subtitleText);
    }

    /**
     * Restyles only the button, taking its background resource and text color from NoticeStyles
     * for the given code.
     */
    @Override
    public final void setTypeStyle(int typeStyle) {
        this.secondaryButton.setBackgroundResource(NoticeStyles.getBackgroundRes(typeStyle));
        this.secondaryButton.setTextColor(NoticeStyles.getTextColor(typeStyle, this.secondaryButton.getContext()));
    }

    @Override
    public final void bindListeners() {
        this.secondaryButton.setOnClickListener(new ActionDialogNegativeListener(this));
        this.actionContainer.setOnClickListener(new ActionDialogNeutralListener(this));
    }

    /**
     * Shows or hides only the container, not the dialog window.
     */
    @Override
    public final void setVisibility(int visibility) {
        this.actionContainer.setVisibility(visibility);
    }
}
