/*
 * Builds a minimal notice with a title and one clickable text view, inflated from a single layout
 * and wrapped through the inherited createDialog. setTitleRes and setActionText both write that
 * text view, and bindListeners sends its taps to onPositiveClick. inflateLayout must run first.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class SimpleTextNotice extends BaseDialog {

    public SimpleTextNotice(Context context) {
        super(context);
    }

    private TextView textView;

    @Override
    public void inflateLayout() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ab, null);

        titleView = (TextView) view.findViewById(R.id.dn);
        textView = (TextView) view.findViewById(R.id.buttonView);

        createDialog(view);
    }

    @Override
    public void setTitleRes(int resID) {
        // The title resource goes into the clickable text view, not into the inherited title view,
        // so it overwrites any action text.
        textView.setText(resID);
    }

    @Override
    public void setActionText(CharSequence message) {
        textView.setText(message);
    }

    @Override
    public void bindListeners() {
        textView.setOnClickListener(new SimpleTextNoticeClickListener(this));
    }
}
