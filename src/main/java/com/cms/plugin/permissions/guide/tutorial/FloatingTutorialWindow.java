/*
 * Builds a floating window through FloatWindowHelper that toggles between a compact view and an
 * expanded layout. While shown, it listens for the CLOSE_SYSTEM_DIALOGS broadcast. The constructor
 * configures the helper and inflates the view tree once. show attaches that tree and registers the
 * receiver, and hide dismisses it and unregisters. Clicks, and the Menu or Back key through
 * FloatingTutorialKeyListener, move between the compact and expanded states. shown records whether
 * show ran more recently than hide.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.cms.plugin.permissions.R;
import com.common.utils.FloatWindowHelper;

public final class FloatingTutorialWindow implements View.OnClickListener {
    /**
     * Package-private so FloatingTutorialKeyListener can test whether it is GONE and choose
     * between expanding and hiding.
     */
    LinearLayout expandedLayout;
    private FloatWindowHelper windowManager = null;
    private boolean shown = false;
    /**
     * Keeps repeated show calls from registering closeReceiver twice, and keeps hide from
     * unregistering a receiver that was never registered.
     */
    private boolean receiverRegistered = false;
    private View rootView;
    private View compactView;
    private Context context;
    private CloseDialogReceiver closeReceiver;
    private IntentFilter filter;

    public FloatingTutorialWindow(final Context context) {
        super();
        this.context = context;
        this.closeReceiver = new CloseDialogReceiver(this);
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.windowManager = new FloatWindowHelper(context);
        this.windowManager.setWindowType(1);
        this.windowManager.setHeight(LayoutParams.WRAP_CONTENT);
        this.windowManager.showWindow(55, 0, 0);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.w, null);
        this.compactView = this.rootView.findViewById(R.id.aj);
        this.expandedLayout = (LinearLayout) this.rootView.findViewById(R.id.bi);
        this.rootView.findViewById(R.id.bj).setOnClickListener(this);
        this.compactView.setOnClickListener(this);
        this.expandedLayout.setOnClickListener(this);
        // rootView receives key events only when it is focusable in touch mode, so without this
        // line the Menu and Back handling in FloatingTutorialKeyListener never runs.
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.setOnKeyListener(new FloatingTutorialKeyListener(this));
    }

    final void showExpandedView() {
        this.compactView.setVisibility(View.GONE);
        this.expandedLayout.setVisibility(View.VISIBLE);
    }

    public final void show() {
        this.windowManager.showView(this.rootView);
        if (!this.receiverRegistered) {
            try {
                this.context.registerReceiver(this.closeReceiver, this.filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.receiverRegistered = true;
        }
        this.shown = true;
    }

    public final void hide() {
        if (this.windowManager != null) {
            this.windowManager.dismiss();
            this.shown = false;
        }
        // Unregisters only when the flag is set, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (this.receiverRegistered) {
            try {
                this.context.unregisterReceiver(this.closeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.receiverRegistered = false;
        }
    }

    public final boolean isShowing() {
        return this.shown;
    }

    @Override
    public final void onClick(final View v) {
        // Tapping the compact view expands and tapping the expanded layout collapses back. bj
        // hides the whole window, and any other id is ignored.
        switch (v.getId()) {
            case R.id.aj:
                this.showExpandedView();
                break;
            case R.id.bi:
                this.expandedLayout.setVisibility(View.GONE);
                this.compactView.setVisibility(View.VISIBLE);
                break;
            case R.id.bj:
                this.hide();
                break;
        }
    }
}
