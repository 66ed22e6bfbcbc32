/*
 * Wraps a prepared content view in a themed Dialog that stretches its window to the display width
 * when it is created. setGravity repositions the window, and show only proceeds when the host
 * context is an Activity that is not finishing. Exceptions from showing are printed and exceptions
 * from dismissing are swallowed, so callers do not see those failures.
 */
package com.common.controls.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cms.plugin.permissions.R;

public final class NoticeDialog extends Dialog {

	private Window window = null;
	private View contentView = null;
	private boolean cancelOnTouchOutside = true;
	private Context hostContext = null;

	public NoticeDialog(Context context, View contentView) {
		// The content view is only stored here; it is attached later in onCreate.
		super(context, R.style.af);
		this.contentView = contentView;
		window = getWindow();
		hostContext = context;
		cancelOnTouchOutside = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		try {
			Context c = getContext();
			// 480 px is the fallback when the context, resources or display metrics are missing.
			// Otherwise the display width, such as 1080 on a 1080 px wide screen, replaces it.
			int width = 480;
			if(c != null) {
				Resources r = c.getResources();
				if(r != null) {
					DisplayMetrics display = r.getDisplayMetrics();
					if(display != null) {
						width = display.widthPixels;
					}
				}
			}
			
			WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
			if(layoutParams != null) {
				if(width > 0) {
					layoutParams.width = width;
				}
				// Writing the params back is what applies the new width; changing the returned
				// object alone is not enough.
				window.setAttributes(layoutParams);
			}
		} catch(Exception ex) {}
		if(!cancelOnTouchOutside) {
			setCanceledOnTouchOutside(false);
		}
	}

	public final void setGravity(int g) {
		// The window comes from getWindow in the constructor; a null window would fail here, since
		// there is no null check.
		WindowManager.LayoutParams params = window.getAttributes();
		// Clearing the x/y offsets means the window is placed by gravity alone, for example flush
		// with the bottom edge for Gravity.BOTTOM.
		params.x = 0;
		params.y = 0;
		params.gravity = g;
		window.setAttributes(params);
	}

	public final View getContentView() {
		return this.contentView;
	}

	/**
	 * Shows the dialog only while the host activity is still running.
     */
	@Override
	public final void show() {
		// A non-Activity host context, such as an application context, fails the instanceof test,
		// so nothing is shown and no error is raised.
		boolean isHostAlive = false;
		if(this.hostContext != null
				&& this.hostContext instanceof Activity
				&& !((Activity)this.hostContext).isFinishing()) {
			isHostAlive = true;
		}
		if (isHostAlive) {
			try {
				super.show();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Dismisses the dialog, ignoring any failure.
	 */
	@Override
	public final void dismiss() {
		try {
			super.dismiss();
		} catch (Exception ignored) {}
	}
}
