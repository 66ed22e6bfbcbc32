/*
 * Shows a floating window through FloatWindowHelper that starts collapsed and picks one of two
 * compact views depending on the overlay check. show attaches the inflated tree and registers the
 * receiver for the close-dialogs broadcast, and hide dismisses the tree and unregisters. A click
 * on the chosen compact view expands and a click on the expanded layout collapses. j_ hides the
 * window, and ExtendedFloatingTutorialKeyListener maps a Menu or Back press to expand when
 * collapsed and to hide otherwise.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.cms.plugin.permissions.R;
import com.common.rom.OverlayChecker;
import com.common.utils.FloatWindowHelper;

public final class FloatingTutorialWindowExtended implements View.OnClickListener {
    /**
     * Package-private so ExtendedFloatingTutorialKeyListener can check whether it is GONE.
     */
    LinearLayout expandedLayout;
    private FloatWindowHelper window = null;
    private boolean shown = false;
    private boolean receiverRegistered = false;
    private boolean isMiui = false;
    private View rootView;
    private View compactView;
    private Context context;
    private ExtendedCloseDialogReceiver closeReceiver;
    private IntentFilter filter;

    public FloatingTutorialWindowExtended(final Context context) {
        this.context = context;
        this.closeReceiver = new ExtendedCloseDialogReceiver(this);
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // isMiui is true when OverlayChecker.hasOverlayPermission returns false. It selects ja as
        // the compact view, and jb otherwise.
        this.isMiui = !OverlayChecker.hasOverlayPermission(context);

        this.window = new FloatWindowHelper(context);
        this.window.setWindowType(1);
        this.window.setHeight(LayoutParams.WRAP_CONTENT);
        this.window.showWindow(87, 0, 0);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.bz, null);
        this.compactView = this.rootView.findViewById(isMiui ? R.id.ja : R.id.jb);
        this.expandedLayout = (LinearLayout) this.rootView.findViewById(R.id.j9);
        this.rootView.findViewById(R.id.j_).setOnClickListener(this);
        // The starting state is set explicitly, compact visible and expanded GONE, so the first
        // Menu or Back press expands rather than hides.
        this.compactView.setVisibility(View.VISIBLE);
        this.expandedLayout.setVisibility(View.GONE);
        this.compactView.setOnClickListener(this);
        this.expandedLayout.setOnClickListener(this);
        // Key events reach rootView only when it is focusable in touch mode.
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.setOnKeyListener(new ExtendedFloatingTutorialKeyListener(this));
    }

    final void showExpandedView() {
        this.compactView.setVisibility(View.GONE);
        this.expandedLayout.setVisibility(View.VISIBLE);
    }

    public final void show() {
        this.window.showView(this.rootView);
        this.shown = true;
        // receiverRegistered becomes true only after registerReceiver returns, so a registration
        // that threw is tried again on the next show.
        if (!this.receiverRegistered) {
            try {
                this.context.registerReceiver(this.closeReceiver, this.filter);
                this.receiverRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void hide() {
        if (this.window != null) {
            this.window.dismiss();
            this.shown = false;
        }
        if (this.receiverRegistered) {
            try {
                this.context.unregisterReceiver(this.closeReceiver);
                // Cleared only on success. If unregisterReceiver throws, the flag stays true and
                // the next hide tries again.
                this.receiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final boolean isShowing() {
        return this.shown;
    }

    @Override
    public final void onClick(final View v) {
        // ja and jb both expand, but only the one picked as compactView in the constructor has
        // this listener attached.
        switch (v.getId()) {
            case R.id.j9:
                this.expandedLayout.setVisibility(View.GONE);
                this.compactView.setVisibility(View.VISIBLE);
                break;
            case R.id.j_:
                this.hide();
                break;
            case R.id.ja:
                this.showExpandedView();
                break;
            case R.id.jb:
                this.showExpandedView();
                break;
        }
    }
}
