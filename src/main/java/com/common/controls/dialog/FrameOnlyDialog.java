/*
 * A BaseDialog variant with a title, a content frame and one button. Callers fill the frame by
 * inflating a layout into it or by adding a view. The button is the only click view bound; it
 * takes the positive path, which dismisses the dialog and then runs the stored listener.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class FrameOnlyDialog extends BaseDialog {

    private FrameLayout contentFrame;
    private TextView primaryButton;

    public FrameOnlyDialog(Context context) {
        super(context);
    }

    @Override
    public final void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View contentView = inflater.inflate(R.layout.a7, null);
        this.titleView = (TextView) contentView.findViewById(R.id.dn);
        this.contentFrame = (FrameLayout) contentView.findViewById(R.id.dt);
        // The button is looked up by a numeric ID rather than an R.id name; if the layout lacks
        // it, the binding and text setters below will fail.
        this.primaryButton = (TextView) contentView.findViewById(1829437602);
        this.createDialog(contentView);
    }

    @Override
    public final void inflateContent(int contentResId) {
        LayoutInflater.from(this.context).inflate(contentResId, this.contentFrame, true);
    }

    @Override
    public final void addContent(View content, ViewGroup.LayoutParams layoutParams) {
        this.contentFrame.addView(content, layoutParams);
    }

    @Override
    public final void setActionText(CharSequence actionText) {
        this.primaryButton.setText(actionText);
    }

    /**
     * Both this and setActionText write the single button's text, one from a resource and one from
     * a string.
     */
    @Override
    public final void setTitleRes(int titleRes) {
        this.primaryButton.setText(titleRes);
    }

    @Override
    public final void bindListeners() {
        this.primaryButton.setOnClickListener(new FrameOnlyDialogPositiveListener(this));
    }
}
