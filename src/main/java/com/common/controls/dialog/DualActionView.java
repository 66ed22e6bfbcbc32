/*
 * Builds a dialog body from one inflated layout and wires two clickable text views to the base
 * dialog's positive and negative click handlers. inflateLayout looks up the child views, stores
 * them in fields and in the inherited titleView, and hands the root to createDialog. The other
 * overrides dereference those fields, so inflateLayout has to run before any of them or they throw
 * a NullPointerException. Callers fill the FrameLayout container either by inflating a layout into
 * it or by adding a prepared view. A single type code, passed through NoticeStyles lookups,
 * restyles the action text, the title colour and the divider.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class DualActionView extends BaseDialog {
    private View background;
    private FrameLayout container;
    private TextView titleText;
    private TextView actionText;
    private View divider;

    public DualActionView(Context contextInstance) {
        super(contextInstance);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void inflateLayout() {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // resolved against any parent here; the root reaches createDialog only after all lookups
        // are done.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.ad, null);
        this.background = inflatedView.findViewById(R.id.dx);
        titleView = (TextView) inflatedView.findViewById(R.id.dn);
        container = (FrameLayout) inflatedView.findViewById(R.id.dt);
        titleText = (TextView) inflatedView.findViewById(R.id.textView1);
        actionText = (TextView) inflatedView.findViewById(R.id.dq);
        divider = inflatedView.findViewById(R.id.dp);
        createDialog(inflatedView);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setTextRes(int type) {
        // Sets the background drawable of the R.id.dx view to the resource NoticeStyles.getIconRes
        // picks for the type; no text is changed.
        background.setBackgroundResource(NoticeStyles.getIconRes(type));
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void inflateContent(int layoutId) {
        // attachToRoot is true, so the inflated views become direct children of container and the
        // returned view is not needed.
        LayoutInflater.from(context).inflate(layoutId, container, true);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void addContent(View contentView, ViewGroup.LayoutParams params) {
        container.addView(contentView, params);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void clearContentMargins() {
        // The cast requires container's parent to be a LinearLayout, or a ClassCastException is
        // thrown. The margins are written into the existing params object in place, so the change
        // shows once the container is next laid out.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.topMargin = 0;
        params.bottomMargin = 0;
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setTitleRes(int stringId) {
        titleText.setText(stringId);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setActionText(CharSequence text) {
        // setActionText and setTitleRes both write to titleText, the view whose clicks reach
        // onPositiveClick.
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
        titleText.setTextColor(NoticeStyles.getMessageColor(type, actionText.getContext()));
        // The divider shows only for types that NoticeStyles.isEmphasized accepts. GONE rather
        // than INVISIBLE also removes the divider's space from the layout.
        divider.setVisibility(NoticeStyles.isEmphasized(type) ? View.VISIBLE : View.GONE);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void bindListeners() {
        // The title text maps to the positive handler and the action text to the negative one.
        titleText.setOnClickListener(new DualActionFirstListener(this));
        actionText.setOnClickListener(new DualActionSecondListener(this));
    }
}
