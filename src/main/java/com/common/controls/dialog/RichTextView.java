/*
 * Builds a dialog body with two image views, HTML-formatted title and detail lines, a plain
 * message line and an action text, then hands the root to createDialog. inflateLayout must run
 * first because every setter writes to a field that it assigns. Clicks on the action text reach
 * onNegativeClick, and clicks on the R.id.ds view kept in divider reach onNeutralClick.
 * setVisibility shows or hides only that divider view, not the whole dialog.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class RichTextView extends BaseDialog {
    private TextView messageText;
    private TextView actionText;
    private View divider;
    private ImageView iconImage;
    private ImageView defaultImage;
    private TextView htmlTitleText;
    private TextView htmlDetailText;

    public RichTextView(Context contextInstance) {
        super(contextInstance);
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void inflateLayout() {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.aj, null);
        titleView = (TextView) inflatedView.findViewById(R.id.dn);
        messageText = (TextView) inflatedView.findViewById(R.id.dr);
        actionText = (TextView) inflatedView.findViewById(R.id.dq);
        iconImage = (ImageView) inflatedView.findViewById(R.id.e7);
        defaultImage = (ImageView) inflatedView.findViewById(R.id.e9);
        htmlTitleText = (TextView) inflatedView.findViewById(R.id.e8);
        divider = inflatedView.findViewById(R.id.ds);
        htmlDetailText = (TextView) inflatedView.findViewById(R.id.e_);
        createDialog(inflatedView);
    }

    /**
     * Fills the R.id.e7 image; setDefaultImage writes a fixed drawable into a different view,
     * R.id.e9, so both images can be set independently.
     */
    public final void setImage(int drawableId) {
        iconImage.setImageResource(drawableId);
    }

    public final void setDefaultImage() {
        defaultImage.setImageResource(R.drawable.g_);
    }

    public final void setHtmlTitle(String htmlContent) {
        // Html.fromHtml parses the markup into styled text, so tags such as <b> render as styling
        // rather than as literal characters.
        htmlTitleText.setText(Html.fromHtml(htmlContent));
    }

    public final void setHtmlDetail(String htmlContent) {
        htmlDetailText.setText(Html.fromHtml(htmlContent));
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

    /**
     * Only the action text's background and colour change here; the divider's visibility is left
     * to setVisibility.
     */
    @Override // com.common.controls.dialog.BaseDialog
    public final void setTypeStyle(int type) {
        actionText.setBackgroundResource(NoticeStyles.getBackgroundRes(type));
        actionText.setTextColor(NoticeStyles.getTextColor(type, actionText.getContext()));
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void bindListeners() {
        actionText.setOnClickListener(new RichTextFirstListener(this));
        // The divider is clickable and acts as the neutral action, separate from the negative
        // action text.
        divider.setOnClickListener(new RichTextSecondListener(this));
    }

    @Override // com.common.controls.dialog.BaseDialog
    public final void setVisibility(int visibility) {
        // This override changes only the divider view; the other views keep their state.
        divider.setVisibility(visibility);
    }
}
