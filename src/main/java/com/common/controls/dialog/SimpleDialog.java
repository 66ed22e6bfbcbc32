/*
 * A BaseDialog variant with a title, two clickable texts and a divider, and no message or content
 * area. The primary text takes the positive path, which dismisses the dialog before running the
 * listener, and the secondary text takes the negative path, which leaves the dialog showing.
 * setTypeStyle restyles both texts and shows or hides the divider from a single style code.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class SimpleDialog extends BaseDialog {

    private View divider;
    private TextView primaryText;
    private TextView secondaryText;

    public SimpleDialog(Context context) {
        super(context);
    }

    @Override
    public final void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View contentView = inflater.inflate(R.layout.a2, null);
        this.titleView = (TextView) contentView.findViewById(R.id.dn);
        // Found by a numeric ID rather than an R.id name; a layout without it breaks
        // bindListeners.
        this.primaryText = (TextView) contentView.findViewById(1829437602);
        this.secondaryText = (TextView) contentView.findViewById(R.id.dq);
        this.divider = contentView.findViewById(R.id.dp);
        this.createDialog(contentView);
    }

    /**
     * The title setters write to the primary text, not to the title view.
     */
    @Override
    public final void setTitleRes(int titleRes) {
        this.primaryText.setText(titleRes);
    }

    @Override
    public final void setActionText(CharSequence actionText) {
        this.primaryText.setText(actionText);
    }

    @Override
    public final void setSubtitleRes(int subtitleRes) {
        this.secondaryText.setText(subtitleRes);
    }

    @Override
    public final void setSubtitleText(CharSequence subtitleText) {
        this.secondaryText.setText(subtitleText);
    }

    /**
     * Example: for a code that NoticeStyles.isEmphasized accepts, the divider is VISIBLE; for any
     * other code it is GONE. The colors and background come from NoticeStyles for the same code.
     */
    @Override
    public final void setTypeStyle(int typeStyle) {
        this.secondaryText.setBackgroundResource(NoticeStyles.getBackgroundRes(typeStyle));
        this.secondaryText.setTextColor(NoticeStyles.getTextColor(typeStyle, this.secondaryText.getContext()));
        this.primaryText.setTextColor(NoticeStyles.getMessageColor(typeStyle, this.secondaryText.getContext()));
        this.divider.setVisibility(NoticeStyles.isEmphasized(typeStyle) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void bindListeners() {
        this.primaryText.setOnClickListener(new SimpleDialogPositiveListener(this));
        this.secondaryText.setOnClickListener(new SimpleDialogNegativeListener(this));
    }
}
