/*
 * A BaseDialog variant whose layout has a title, a frame for caller-supplied content, a styled
 * action button and a clickable container. Content can be added by inflating a layout resource
 * into the frame or by adding a ready view to it. A click on the button takes the negative path,
 * which keeps the dialog open, and a click on the container takes the neutral path, which
 * dismisses first.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class FrameActionDialog extends BaseDialog {

    private FrameLayout contentFrame;
    private TextView actionButton;
    private View actionContainer;

    public FrameActionDialog(Context context) {
        super(context);
    }

    @Override
    public final void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View contentView = inflater.inflate(R.layout.a4, null);
        this.titleView = (TextView) contentView.findViewById(R.id.dn);
        this.contentFrame = (FrameLayout) contentView.findViewById(R.id.dt);
        this.actionButton = (TextView) contentView.findViewById(R.id.dq);
        this.actionContainer = contentView.findViewById(R.id.ds);
        this.createDialog(contentView);
    }

    /**
     * Puts the resource's text into the title without BaseDialog's null check, so the title view
     * must have been found during inflateLayout.
     */
    @Override
    public final void setBackgroundRes(int resourceId) {
        this.titleView.setText(resourceId);
    }

    @Override
    public final void setTitleText(CharSequence text) {
        this.titleView.setText(text);
    }

    /**
     * Inflates the layout and attaches it to the frame in one step; repeated calls stack their
     * views in the frame.
     */
    @Override
    public final void inflateContent(int contentResId) {
        LayoutInflater.from(this.context).inflate(contentResId, this.contentFrame, true);
    }

    /**
     * The view must not already have a parent, or the frame will reject it.
     */
    @Override
    public final void addContent(View content, ViewGroup.LayoutParams layoutParams) {
        this.contentFrame.addView(content, layoutParams);
    }

    @Override
    public final void setSubtitleRes(int subtitleRes) {
        this.actionButton.setText(subtitleRes);
    }

    @Override
    public final void setSubtitleText(CharSequence subtitleText) {
        this.actionButton.setText(subtitleText);
    }

    /**
     * Restyles only the action button, with background and text color taken from NoticeStyles for
     * the code.
     */
    @Override
    public final void setTypeStyle(int typeStyle) {
        this.actionButton.setBackgroundResource(NoticeStyles.getBackgroundRes(typeStyle));
        this.actionButton.setTextColor(NoticeStyles.getTextColor(typeStyle, this.actionButton.getContext()));
    }

    @Override
    public final void bindListeners() {
        this.actionButton.setOnClickListener(new FrameActionDialogNegativeListener(this));
        this.actionContainer.setOnClickListener(new FrameActionDialogNeutralListener(this));
    }

    /**
     * The superclass call has no effect, so only the container's visibility changes.
     */
    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.actionContainer.setVisibility(visibility);
    }
}
