/*
 * Builds a notice from one inflated layout that holds a tappable text line and a separate action
 * view, then hands the root view to the inherited createDialog. inflateLayout has to run before
 * any setter or bindListeners, because those dereference textView and actionView, which stay null
 * until then. A tap on the text reaches onNegativeClick and a tap on the action view reaches
 * onNeutralClick, each through its own small listener class.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class ActionNotice extends BaseDialog {

    public ActionNotice(Context context) {
        super(context);
    }

    private TextView textView;
    private View actionView;

    @Override
    public void inflateLayout() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.am, null);

        titleView = (TextView) view.findViewById(R.id.dn);
        textView = (TextView) view.findViewById(R.id.dq);
        actionView = (View) view.findViewById(R.id.ds);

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
        // Background and text colour both come from NoticeStyles for the same style code, so one
        // call restyles the text line as a unit.
        textView.setBackgroundResource(NoticeStyles.getBackgroundRes(style));
        textView.setTextColor(NoticeStyles.getTextColor(style, textView.getContext()));
    }

    @Override
    public void bindListeners() {
        textView.setOnClickListener(new ActionNoticeClickListener(this));
        actionView.setOnClickListener(new ActionNoticeActionListener(this));
    }

    /**
     * Passes the value on to the inherited setVisibility first and then applies it to the action
     * view as well, so both change together.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        actionView.setVisibility(visibility);
    }
}
