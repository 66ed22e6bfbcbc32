/*
 * Builds a notice with a title, a content line, an action text view, a styled message line and an
 * image view, all from one layout wrapped through the inherited createDialog. The content setters
 * write the content line, the title/action setters write the action text view, and the subtitle
 * setters plus setTypeStyle write the message line. Message taps reach onNegativeClick and action
 * taps reach onPositiveClick. inflateLayout must run before any setter, since the fields stay null
 * until then.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class ImageNotice extends BaseDialog {

	public ImageNotice(Context context) {
		super(context);
	}

	private TextView titleView4;
	/**
	 * Receives both the title resource and the action text, and carries the positive click.
	 */
	private TextView subtitleView;
	/**
	 * Receives the subtitle text and the type style, and carries the negative click.
	 */
	private TextView messageView;
	private ImageView iconView;
	
	@Override
	public void inflateLayout() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.a_, null);

		view.findViewById(R.id.dv);

        titleView = (TextView) view.findViewById(R.id.dn);
        titleView4 = (TextView) view.findViewById(R.id.dr);
        subtitleView = (TextView) view.findViewById(R.id.buttonView);
        messageView = (TextView) view.findViewById(R.id.dq);

        iconView = (ImageView) view.findViewById(R.id.du);
		view.findViewById(R.id.dw);
        
        super.createDialog(view);
	}

	@Override
	public void setGravity(int resID) {
		// Puts the given drawable resource behind the image view, and does nothing if
		// inflateLayout has not run yet.
		if(iconView != null) {
			iconView.setBackgroundResource(resID);
		}
	}
	
	@Override
	public void setContentRes(int resID) {
		titleView4.setText(resID);
	}

	@Override
	public void setMessage(CharSequence message) {
		titleView4.setText(message);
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
	public void setTitleRes(int resID) {
		subtitleView.setText(resID);
	}

	@Override
	public void setActionText(CharSequence message) {
		subtitleView.setText(message);
	}
	
	@Override
	public void setTypeStyle(int style) {
		messageView.setBackgroundResource(NoticeStyles.getBackgroundRes(style));
		messageView.setTextColor(NoticeStyles.getTextColor(style, messageView.getContext()));
	}
	
	@Override
	public void bindListeners() {
		messageView.setOnClickListener(new ImageNoticeClickListener(this));
		subtitleView.setOnClickListener(new ImageNoticeActionListener(this));
	}
}
