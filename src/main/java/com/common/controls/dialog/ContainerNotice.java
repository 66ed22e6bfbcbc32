/*
 * Builds a notice from one layout with a tappable text line, an action view and a FrameLayout that
 * callers fill with their own content. inflateLayout must run first, because it resolves all three
 * views and creates the dialog through the inherited createDialog. Content goes in either as a
 * layout resource or as a ready view. After bindListeners, text taps reach onNegativeClick and
 * action taps reach onNeutralClick.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class ContainerNotice extends BaseDialog {

    public ContainerNotice(Context context) {
        super(context);
    }

    private TextView textView;
    private FrameLayout containerView;
    private View actionView;

    @Override
    public void inflateLayout() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.an, null);

        textView = (TextView) view.findViewById(R.id.dq);
        actionView = (View) view.findViewById(R.id.ds);
        containerView = (FrameLayout) view.findViewById(R.id.dt);

        createDialog(view);
    }

    @Override
    public void setSubtitleRes(int resID) {
        textView.setText(resID);
    }

    @Override
    public void setSubtitleText(CharSequence message) {
        textView.setText(message);
    }

    @Override
    public void setTypeStyle(int style) {
        textView.setBackgroundResource(NoticeStyles.getBackgroundRes(style));
        textView.setTextColor(NoticeStyles.getTextColor(style, textView.getContext()));
    }

    @Override
    public void inflateContent(int resID) {
        // Inflates the resource straight into the container with attachToRoot true, so repeated
        // calls stack children rather than replacing them.
        LayoutInflater.from(context).inflate(resID, containerView, true);
    }

    @Override
    public void addContent(View content, ViewGroup.LayoutParams params) {
        // Appends the caller's view with its params, so the container may end up holding several
        // children.
        containerView.addView(content, params);
    }

    @Override
    public void bindListeners() {
        textView.setOnClickListener(new ContainerNoticeClickListener(this));
        actionView.setOnClickListener(new ContainerNoticeActionListener(this));
    }

    @Override
    public void setVisibility(int visibility) {
        // Passes the value to the inherited setVisibility and also applies it to the action view,
        // so both stay in step.
        super.setVisibility(visibility);
        actionView.setVisibility(visibility);
    }
}
