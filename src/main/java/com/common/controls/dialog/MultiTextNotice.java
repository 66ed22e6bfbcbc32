/*
 * Builds a notice with a background view, a title, a content line, an action text view, a styled
 * message line and a divider, all from one layout wrapped through the inherited createDialog.
 * setTextRes and setTypeStyle both map a small integer code to resources through NoticeStyles,
 * while the other setters write text into one view each. Action text taps reach onPositiveClick
 * and message taps reach onNegativeClick. inflateLayout must run before any of this.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class MultiTextNotice extends BaseDialog {

	public MultiTextNotice(Context context) {
		super(context);
	}

	private View backgroundView;
	private TextView titleView7;
	private TextView subtitleView;
	private TextView messageView;
	private View dividerView;
	
	@Override
	public void inflateLayout() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.ac, null);

		backgroundView = (View) view.findViewById(R.id.dx);
		titleView = (TextView) view.findViewById(R.id.dn);
		titleView7 = (TextView) view.findViewById(R.id.dr);
		subtitleView = (TextView) view.findViewById(R.id.buttonView);
		messageView = (TextView) view.findViewById(R.id.dq);
		dividerView = (View) view.findViewById(R.id.dp);
        
        super.createDialog(view);
	}

	@Override
	public void setTextRes(int resID) {
		// The argument goes through NoticeStyles.getIconRes as a style code, not as a drawable id.
		// Codes 2 and 3 pick their own drawables, and any other value, for example 0, falls back
		// to the default drawable.
		backgroundView.setBackgroundResource(NoticeStyles.getIconRes(resID));
	}
	
	@Override
	public void setContentRes(int resID) {
		titleView7.setText(resID);
	}

	@Override
	public void setMessage(CharSequence message) {
		titleView7.setText(message);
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
		// Styles 4 and 5 count as emphasized, so the divider shows and the action text takes the
		// matching colour. Other codes hide the divider with GONE.
		messageView.setBackgroundResource(NoticeStyles.getBackgroundRes(style));
		messageView.setTextColor(NoticeStyles.getTextColor(style, messageView.getContext()));
		subtitleView.setTextColor(NoticeStyles.getMessageColor(style, messageView.getContext()));
		dividerView.setVisibility(NoticeStyles.isEmphasized(style) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void bindListeners() {
		subtitleView.setOnClickListener(new MultiTextNoticeClickListener(this));
		messageView.setOnClickListener(new MultiTextNoticeActionListener(this));
	}
}
