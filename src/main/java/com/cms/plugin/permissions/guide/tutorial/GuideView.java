/*
 * Tutorial page with two states, the expanded overlay and a collapsed bar, switched by clicks and
 * by BackKeyListener2 for the back and menu keys. show registers closeReceiver for
 * close-system-dialogs broadcasts and posts HandAnimationRunnable after 800 ms. dismiss clears
 * every pending handler callback and unregisters the receiver. The receiverRegistered flag keeps
 * registering and unregistering paired across repeated show and dismiss calls.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.common.rom.EmuiHelper;

/**
 * Tutorial overlay with an animated hand image and a guide that can be collapsed to a bar.
 */
public final class GuideView extends OverlayGuide implements View.OnClickListener {
	/**
	 * HandAnimationRunnable is posted on this handler, and HandAnimationEndListener posts
	 * ResetIconRunnable on it, so dismiss can clear both at once.
	 */
	Handler handler = new Handler();

	private boolean receiverRegistered = false;
	private CloseDialogReceiver closeReceiver = new CloseDialogReceiver(this);
	private IntentFilter closeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

	private RelativeLayout overlayLayout;
	/**
	 * Package-private so BackKeyListener2 can read its visibility; GONE is taken to mean the
	 * overlay is expanded.
	 */
	LinearLayout collapsedLayout;
	/**
	 * Read by HandAnimationRunnable and ResetIconRunnable, which check for null because these stay
	 * unset until createView runs.
	 */
	ImageView handImage, indicatorOne, indicatorTwo, indicatorThree;


	public GuideView(Context context) {
		super(context);
		useDialogMode();
	}

	@Override
	protected final boolean isRestricted() {
		return true;
	}

	//creates the xml view to display
	@Override
	public final void createView() {
		rootView = LayoutInflater.from(context).inflate(R.layout.ay, null);

		overlayLayout = (RelativeLayout) rootView.findViewById(R.id.f_);
		collapsedLayout = (LinearLayout) rootView.findViewById(R.id.f8);

		handImage = (ImageView) rootView.findViewById(R.id.fe);

		indicatorOne = (ImageView) rootView.findViewById(R.id.f4);
		indicatorTwo = (ImageView) rootView.findViewById(R.id.f5);
		indicatorThree = (ImageView) rootView.findViewById(R.id.f6);

		rootView.findViewById(R.id.f9).setOnClickListener(this);
		rootView.findViewById(R.id.f2).setOnClickListener(this);

		collapsedLayout.setOnClickListener(this);

		// The root must be focusable to receive the key events that BackKeyListener2 handles.
		rootView.setFocusableInTouchMode(true);
		rootView.setOnKeyListener(new BackKeyListener2(this));

		// On EMUI 5.0 one view is hidden and two labels get alternative strings.
		if ( EmuiHelper.isEmui50() ){
			rootView.findViewById(R.id.fd).setVisibility(View.GONE);

			((TextView)rootView.findViewById(R.id.fb)).setText(R.string.fz);
			((TextView)rootView.findViewById(R.id.fc)).setText(R.string.g0);
		}
	}

	public void showGuideBar(){
		overlayLayout.setVisibility(View.GONE);
		collapsedLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void show() {
		super.show();

		// This guard stops a second show from registering the receiver twice; dismiss clears the
		// flag after unregistering.
		if (!receiverRegistered) {
			context.registerReceiver(closeReceiver, closeFilter);
			receiverRegistered = true;
		}

		// Each call to show posts another hand animation; only dismiss clears the handler.
		handler.postDelayed( new HandAnimationRunnable(this), 800 );
	}

	@Override
	public final void dismiss() {
		super.dismiss();

		// A null token removes every pending runnable, including any ResetIconRunnable queued by
		// the hand animation.
		handler.removeCallbacksAndMessages(null);

		if(receiverRegistered){
			context.unregisterReceiver(closeReceiver);
			receiverRegistered = false;
		}
	}

	//dismisses, collapses or expands the guide depending on the clicked view
	@Override
	public final void onClick(View v) {
		switch (v.getId()){
			case R.id.f9 :
				dismiss();
				break;

			case R.id.f2 :
				showGuideBar();
				break;

			// Tapping the collapsed bar expands the overlay again, which reverses showGuideBar.
			case R.id.f8 :
				collapsedLayout.setVisibility( View.GONE );
				overlayLayout.setVisibility( View.VISIBLE );
				break;
		}
	}

}
