/*
 * Builds a dialog body with one clickable action text, a styled background view and a FrameLayout
 * for extra content. Clicks on the action text reach the base dialog's onNegativeClick through
 * SingleActionListener. inflateLayout assigns every field and the inherited titleView before
 * calling createDialog, so it must run before the other overrides. The subtitle setters and
 * setTypeStyle all write to that single text view, which is found by R.id.dq.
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

public final class SingleActionView extends BaseDialog {
    private View background;
    private FrameLayout container;
    private TextView titleText;

    public SingleActionView(Context contextInstance) {
        super(contextInstance);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void inflateLayout() {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.ae, null);
        this.background = inflatedView.findViewById(R.id.dx);
        titleView = (TextView) inflatedView.findViewById(R.id.dn);
        container = (FrameLayout) inflatedView.findViewById(R.id.dt);
        // titleText is the view found by R.id.dq, which the other dialog views use for their
        // action text.
        titleText = (TextView) inflatedView.findViewById(R.id.dq);
        createDialog(inflatedView);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setTextRes(int type) {
        // The background of the R.id.dx view is set from NoticeStyles.getIconRes for the given
        // type; no text is touched.
        background.setBackgroundResource(NoticeStyles.getIconRes(type));
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void inflateContent(int layoutId) {
        // attachToRoot is true, so the inflated content becomes children of container directly.
        LayoutInflater.from(context).inflate(layoutId, container, true);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void addContent(View contentView, ViewGroup.LayoutParams params) {
        container.addView(contentView, params);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void clearContentMargins() {
        // The cast requires container to sit in a LinearLayout. All four margins are zeroed on the
        // live params object, so the change shows at the next layout pass.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.topMargin = 0;
        params.bottomMargin = 0;
    }

    /**
     * The subtitle text goes to titleText, which is also the view that receives clicks.
     */
    @Override // com.common.controls.dialog.BaseDialog
    public final void setSubtitleRes(int stringId) {
        titleText.setText(stringId);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setSubtitleText(CharSequence text) {
        titleText.setText(text);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setTypeStyle(int type) {
        // Both the background and the text colour come from NoticeStyles for the same type code,
        // so they stay matched.
        titleText.setBackgroundResource(NoticeStyles.getBackgroundRes(type));
        titleText.setTextColor(NoticeStyles.getTextColor(type, titleText.getContext()));
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void bindListeners() {
        titleText.setOnClickListener(new SingleActionListener(this));
    }
}
