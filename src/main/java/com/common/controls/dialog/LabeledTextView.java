/*
 * Builds a dialog body with a message line, one clickable action text and a FrameLayout for extra
 * content. Action clicks reach the base dialog's onNegativeClick through LabeledTextListener.
 * inflateLayout fills every field and the inherited titleView before passing the root to
 * createDialog, so the other overrides depend on it having run. The message and the action text
 * each take either a string resource or a CharSequence. setTypeStyle recolours the action text and
 * toggles the divider from NoticeStyles lookups on one type code.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class LabeledTextView extends BaseDialog {
    private FrameLayout container;
    private TextView messageText;
    private TextView actionText;
    private View divider;

    public LabeledTextView(Context contextInstance) {
        super(contextInstance);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void inflateLayout() {
        // The null parent means the root keeps no parent-derived layout params until createDialog
        // places it.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.ag, null);
        container = (FrameLayout) inflatedView.findViewById(R.id.dt);
        titleView = (TextView) inflatedView.findViewById(R.id.dn);
        messageText = (TextView) inflatedView.findViewById(R.id.dr);
        actionText = (TextView) inflatedView.findViewById(R.id.dq);
        divider = inflatedView.findViewById(R.id.dp);
        createDialog(inflatedView);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void inflateContent(int layoutId) {
        // attachToRoot is true, so the new views land inside container, after any children it
        // already holds.
        LayoutInflater.from(context).inflate(layoutId, container, true);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void addContent(View contentView, ViewGroup.LayoutParams params) {
        container.addView(contentView, params);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setContentRes(int stringId) {
        messageText.setText(stringId);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setMessage(CharSequence text) {
        messageText.setText(text);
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
        // The divider is shown only when NoticeStyles.isEmphasized accepts the type. GONE
        // collapses its space, whereas INVISIBLE would keep it.
        divider.setVisibility(NoticeStyles.isEmphasized(type) ? View.VISIBLE : View.GONE);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void bindListeners() {
        actionText.setOnClickListener(new LabeledTextListener(this));
    }
}
