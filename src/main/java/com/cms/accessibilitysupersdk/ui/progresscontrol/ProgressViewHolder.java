/*
 * Binds one inflated content view to the ProgressView setters. The constructor looks up three text
 * views, two icons and an action button once. Each setter then writes text or visibility straight
 * to the matching widget. setExpanded also switches which icon shows and reports the new state to
 * an ExpandListener.
 */
package com.cms.accessibilitysupersdk.ui.progresscontrol;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class ProgressViewHolder implements ProgressView {
    private TextView statusView;
    private TextView subtitleView;
    private TextView titleView;
    private ImageView secondaryIconView;
    private ImageView iconView;
    private Button actionButton;
    private boolean expanded = false;

    /**
     * contentView must contain each of these ids; a missing id leaves the field null, and the
     * matching setter then throws NullPointerException.
     */
    public ProgressViewHolder(View contentView) {
        this.titleView = (TextView) contentView.findViewById(R.id.l);
        this.subtitleView = (TextView) contentView.findViewById(R.id.m);
        this.statusView = (TextView) contentView.findViewById(R.id.n);

        this.iconView = (ImageView) contentView.findViewById(R.id.o);
        this.secondaryIconView = (ImageView) contentView.findViewById(R.id.p);
        this.actionButton = (Button) contentView.findViewById(R.id.q);
    }

    /**
     * The listener runs only after both visibilities are set, so it sees the new layout, and a
     * null listener skips the callback.
     */
    public final void setExpanded(boolean expanded, ExpandListener expandListener) {
        this.expanded = expanded;
        // Exactly one icon shows, and the hidden one takes no layout space.
        this.iconView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        this.secondaryIconView.setVisibility(expanded ? View.GONE : View.VISIBLE);
        if (expandListener != null) {
            if (expanded) {
                expandListener.onExpanded();
            } else {
                expandListener.onCollapsed();
            }
        }
    }

    @Override
    public final void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public final void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    @Override
    public final void setButtonText(CharSequence buttonText) {
        actionButton.setText(buttonText);
    }

    @Override
    public final void setTitleVisible(boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE, so hiding the title removes it from the layout
        // instead of leaving a gap.
        titleView.setVisibility(visible ? 0 : 8);
    }

    @Override
    public final void setSubtitleVisible(boolean z) {
        subtitleView.setVisibility(z ? 0 : 8);
    }

    @Override
    public final void setStatusVisible(boolean z) {
        statusView.setVisibility(z ? 0 : 8);
    }

    @Override
    public final void setButtonVisible(boolean z) {
        actionButton.setVisibility(z ? 0 : 8);
    }

    @Override
    public final void setIndicatorVisible(boolean z) {
    }

    /**
     * Replaces any earlier click listener on the action button.
     */
    public final void setOnButtonClickListener(View.OnClickListener onClickListener) {
        actionButton.setOnClickListener(onClickListener);
    }
}
