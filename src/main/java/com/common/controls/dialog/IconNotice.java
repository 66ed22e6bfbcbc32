/*
 * Builds a notice with a title, a content line, a styled subtitle line, a background view and an
 * action view, all taken from one layout and wrapped through the inherited createDialog.
 * setContentRes and setMessage write the content line, and the subtitle setters plus setTypeStyle
 * write the styled line. Taps on the styled line reach onNegativeClick and taps on the action view
 * reach onNeutralClick. inflateLayout has to run before any of these.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class IconNotice extends BaseDialog {

	public IconNotice(Context context) {
		super(context);
	}

	private TextView titleView3;
	private TextView messageView;
	private View backgroundView;
	private View actionView;
	
	@Override
	public void inflateLayout() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.a9, null);

        titleView = (TextView) view.findViewById(R.id.dn);
        titleView3 = (TextView) view.findViewById(R.id.dr);
        messageView = (TextView) view.findViewById(R.id.dq);
        backgroundView = (View) view.findViewById(R.id.du);
        actionView = (View) view.findViewById(R.id.ds);
        
        super.createDialog(view);
	}

	/**
	 * Sets the background view's drawable from the given resource id, and does nothing if
	 * inflateLayout has not yet resolved that view.
	 */
	@Override
	public void setGravity(int resID) {
		if(backgroundView != null) {
			backgroundView.setBackgroundResource(resID);
		}
	}
	
	@Override
	public void setContentRes(int resID) {
		titleView3.setText(resID);
	}

	@Override
	public void setMessage(CharSequence message) {
		titleView3.setText(message);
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
		messageView.setBackgroundResource(NoticeStyles.getBackgroundRes(style));
		messageView.setTextColor(NoticeStyles.getTextColor(style, messageView.getContext()));
	}
	
	@Override
	public void bindListeners() {
		messageView.setOnClickListener(new IconNoticeClickListener(this));
		actionView.setOnClickListener(new IconNoticeActionListener(this));
	}
	
	/**
	 * Only the action view changes here; unlike ActionNotice, the inherited setVisibility is not
	 * called.
	 */
	@Override
	public void setVisibility(int visibility) {
		actionView.setVisibility(visibility);
	}
}
