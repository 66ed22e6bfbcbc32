/*
 * Builds a notice anchored at the bottom of the screen, with a styled text line, a second text
 * view for the title or action text, and a FrameLayout for caller content. It overrides
 * createDialog to build its own NoticeDialog with bottom gravity and to keep touches outside from
 * cancelling it. inflateLayout must run before the setters, the content methods or bindListeners.
 * Taps on the styled line reach onNegativeClick and taps on the other text view reach
 * onPositiveClick.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class DialogNotice extends BaseDialog {

    public DialogNotice(Context context) {
        super(context);
    }

    private TextView messageView;
    /**
     * Receives the subtitle text and the type style, and carries the negative click.
     */
    private TextView titleView5;
    private FrameLayout containerView;

    @Override
    public void inflateLayout() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ao, null);

        titleView5 = (TextView) view.findViewById(R.id.dq);
        messageView = (TextView) view.findViewById(R.id.buttonView);
        containerView = (FrameLayout) view.findViewById(R.id.dt);

        createDialog(view);
    }

    // Shown at the bottom of the screen and not cancelled by touches outside.
    @Override
    protected final void createDialog(View view) {
        // The null check means a dialog that already exists is kept, so a second inflateLayout
        // call leaves the dialog showing the first view, not the newly inflated one.
        if (dialog == null) {
            dialog = new NoticeDialog(context, view);
            dialog.setGravity(Gravity.BOTTOM);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void setSubtitleRes(int resID) {
        titleView5.setText(resID);
    }

    @Override
    public void setSubtitleText(CharSequence message) {
        titleView5.setText(message);
    }

    @Override
    public void setTitleRes(int resID) {
        // The title resource and the action text both write into the same view, so whichever call
        // runs last wins.
        messageView.setText(resID);
    }

    @Override
    public void setActionText(CharSequence actionText) {
        messageView.setText(actionText);
    }

    @Override
    public void setTypeStyle(int style) {
        titleView5.setBackgroundResource(NoticeStyles.getBackgroundRes(style));
        titleView5.setTextColor(NoticeStyles.getTextColor(style, titleView5.getContext()));
    }

    @Override
    public void inflateContent(int resID) {
        // Inflates directly into the container with attachToRoot true, so each call adds another
        // child.
        LayoutInflater.from(context).inflate(resID, containerView, true);
    }

    @Override
    public void addContent(View content, ViewGroup.LayoutParams params) {
        containerView.addView(content, params);
    }

    @Override
    public void bindListeners() {
        titleView5.setOnClickListener(new DialogNoticeClickListener(this));
        messageView.setOnClickListener(new DialogNoticeActionListener(this));
    }
}
