/*
 * A BaseDialog variant with a title, a content frame, two buttons and a divider. The frame is
 * filled by inflating a layout into it or by adding a view. The primary button takes the positive
 * path, which dismisses first, and the secondary button takes the negative path, which keeps the
 * dialog open. setTypeStyle restyles both buttons and the divider together.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class FrameTextDialog extends BaseDialog {

    private View divider;
    private FrameLayout contentFrame;
    private TextView primaryButton;
    private TextView secondaryButton;

    public FrameTextDialog(Context context) {
        super(context);
    }

    @Override
    public final void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View contentView = inflater.inflate(R.layout.a6, null);
        this.titleView = (TextView) contentView.findViewById(R.id.dn);
        this.contentFrame = (FrameLayout) contentView.findViewById(R.id.dt);
        this.primaryButton = (TextView) contentView.findViewById(1829437602);
        this.secondaryButton = (TextView) contentView.findViewById(R.id.dq);
        this.divider = contentView.findViewById(R.id.dp);
        this.createDialog(contentView);
    }

    /**
     * Attaches the inflated views to the frame; calling it again adds more rather than replacing.
     */
    @Override
    public final void inflateContent(int contentResId) {
        LayoutInflater.from(this.context).inflate(contentResId, this.contentFrame, true);
    }

    @Override
    public final void addContent(View content, ViewGroup.LayoutParams layoutParams) {
        this.contentFrame.addView(content, layoutParams);
    }

    /**
     * Both title setters write the primary button, not the title view.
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
     * The secondary button gets its background and text color from NoticeStyles for the code, and
     * the primary button gets NoticeStyles' message color for the same code. The divider is shown
     * only when NoticeStyles.isEmphasized accepts the code and is otherwise removed from layout.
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
        this.primaryButton.setOnClickListener(new FrameTextDialogPositiveListener(this));
        this.secondaryButton.setOnClickListener(new FrameTextDialogNegativeListener(this));
    }
}
