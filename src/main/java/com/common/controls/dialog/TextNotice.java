/*
 * Builds a notice with a title, a content line and a button-like text view, inflated from one
 * layout and wrapped through the inherited createDialog. setContentRes and setMessage write the
 * content line, while setTitleRes and setActionText both write the button view, so the last of
 * those calls decides its text. bindListeners sends button taps to onPositiveClick. inflateLayout
 * must run before any setter.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class TextNotice extends BaseDialog {

   	public TextNotice(Context context) {
		super(context);
	}

	private TextView titleView2;
	private TextView buttonView;
	
	@Override
	public void inflateLayout() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.a8, null);

        titleView = (TextView) view.findViewById(R.id.dn);
        titleView2 = (TextView) view.findViewById(R.id.dr);
        buttonView = (TextView) view.findViewById(R.id.buttonView);
        
        super.createDialog(view);
	}

	@Override
	public void setContentRes(int resID) {
		titleView2.setText(resID);
	}

	@Override
	public void setMessage(CharSequence message) {
		titleView2.setText(message);
	}
	
	@Override
	public void setTitleRes(int resID) {
		buttonView.setText(resID);
	}
	
	@Override
	public void setActionText(CharSequence actionText) {
		buttonView.setText(actionText);
	}
	
	@Override
	public void bindListeners() {
		buttonView.setOnClickListener(new TextNoticeClickListener(this));
	}
}
