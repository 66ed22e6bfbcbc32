/*
 * Builds a notice with a title, a content line, an action text view, a styled message line, a
 * divider and a clickable icon, all from one layout wrapped through the inherited createDialog.
 * setTypeStyle is the one place where several views react to a single style code. The action text
 * view routes taps to onPositiveClick and the message line routes them to onNegativeClick. The
 * icon gets whatever listener the caller passes in. inflateLayout must run first.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class IconTextNotice extends BaseDialog {

	public IconTextNotice(Context context) {
		super(context);
	}

	/**
	 * Receives the content text from both setContentRes and setMessage.
	 */
	private TextView titleView6;
	/**
	 * Receives both the title resource and the action text, and carries the positive click.
	 */
	private TextView subtitleView;
	private TextView messageView;
	private View dividerView;
	private ImageView iconView;
	
	@Override
	public void inflateLayout() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.aa, null);

        titleView = (TextView) view.findViewById(R.id.dn);
        titleView6 = (TextView) view.findViewById(R.id.dr);
        subtitleView = (TextView) view.findViewById(R.id.buttonView);
        messageView = (TextView) view.findViewById(R.id.dq);

        dividerView = (View) view.findViewById(R.id.dp);
        iconView = (ImageView) view.findViewById(R.id.ds);
        
        super.createDialog(view);
	}

	@Override
	public void setContentRes(int resID) {
		titleView6.setText(resID);
	}

	@Override
	public void setMessage(CharSequence message) {
		titleView6.setText(message);
	}
	
	@Override
	public void setTitleRes(int resID) {
		subtitleView.setText(resID);
	}
	
	@Override
	public void setActionText(CharSequence actionText) {
		subtitleView.setText(actionText);
	}
	
	@Override
	public void setSubtitleRes(int resID) {
		messageView.setText(resID);
	}

	@Override
	public void setSubtitleText(CharSequence message) {
		messageView.setText(message);
	}
	
	@Override
	public void setTypeStyle(int style) {
		// For style 4 or 5, NoticeStyles marks the style emphasized, so the divider becomes
		// VISIBLE and the action text takes the colour getMessageColor picks for those codes. Any
		// other code, such as 1, hides the divider with GONE, so it takes no layout space.
		messageView.setBackgroundResource(NoticeStyles.getBackgroundRes(style));
		messageView.setTextColor(NoticeStyles.getTextColor(style, messageView.getContext()));
		subtitleView.setTextColor(NoticeStyles.getMessageColor(style, messageView.getContext()));
		dividerView.setVisibility(NoticeStyles.isEmphasized(style) ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void bindListeners() {
		subtitleView.setOnClickListener(new IconTextNoticeClickListener(this));
		messageView.setOnClickListener(new IconTextNoticeActionListener(this));
	}
	
	@Override
	public void setIconClickListener(View.OnClickListener l) {
		// The caller's listener is set on the icon directly, so it bypasses the owner's click
		// callbacks.
		iconView.setOnClickListener(l);
	}
	
	@Override
	public void setVisibility(int visibility) {
		// Only the icon's visibility changes here; the inherited setVisibility is not called.
		iconView.setVisibility(visibility);
	}
}
