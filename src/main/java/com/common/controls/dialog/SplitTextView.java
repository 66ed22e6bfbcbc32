/*
 * Builds a dialog body with a message line, a clickable action text and a clickable divider view,
 * then hands the root to createDialog. Action clicks reach onNegativeClick and divider clicks
 * reach onNeutralClick. setVisibility shows or hides only the divider. setGravity sets the
 * background of the R.id.du view, and inflateLayout must run before any setter is called.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class SplitTextView extends BaseDialog {
    private TextView titleText;
    private TextView actionText;
    private View background;
    private View divider;

    public SplitTextView(Context contextInstance) {
        super(contextInstance);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void inflateLayout() {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.ai, null);
        titleView = (TextView) inflatedView.findViewById(R.id.dn);
        titleText = (TextView) inflatedView.findViewById(R.id.dr);
        actionText = (TextView) inflatedView.findViewById(R.id.dq);
        background = inflatedView.findViewById(R.id.du);
        divider = inflatedView.findViewById(R.id.ds);
        createDialog(inflatedView);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setGravity(int alignment) {
        // findViewById returns null when the layout lacks R.id.du, so the guard skips the change
        // instead of throwing. The argument is used as a drawable resource id.
        if (background != null) {
            background.setBackgroundResource(alignment);
        }
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setContentRes(int stringId) {
        // The message setters write to titleText, the view found by R.id.dr.
        titleText.setText(stringId);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setMessage(CharSequence text) {
        titleText.setText(text);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setSubtitleRes(int stringId) {
        actionText.setText(stringId);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setSubtitleText(CharSequence text) {
        actionText.setText(text);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setTypeStyle(int type) {
        actionText.setBackgroundResource(NoticeStyles.getBackgroundRes(type));
        actionText.setTextColor(NoticeStyles.getTextColor(type, actionText.getContext()));
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void bindListeners() {
        // Two separate click targets: the action text maps to the negative handler and the divider
        // to the neutral one.
        actionText.setOnClickListener(new SplitTextFirstListener(this));
        divider.setOnClickListener(new SplitTextSecondListener(this));
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setVisibility(int visibility) {
        // Only the divider changes visibility, which also hides its neutral click target.
        divider.setVisibility(visibility);
    }
}
