/*
 * Places a guide arrow after a global layout pass by measuring on-screen positions and writing the
 * arrow's left margin; the arrow must carry RelativeLayout params or the cast fails.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

final class AnchorArrowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private ViewGroup group;
    private View anchor;
    private View arrow;

    AnchorArrowLayoutListener(ViewGroup group, View anchor, View arrow) {
        this.group = group;
        this.anchor = anchor;
        this.arrow = arrow;
    }

    // Centers the arrow horizontally under the group's first child (or the group itself), relative to the anchor.
    @Override
    public final void onGlobalLayout() {
        View child;

        if (group.getChildCount() > 0) {
            child = group.getChildAt(0);
        } else {
            child = null;
        }

        // One buffer is reused: it first holds the anchor's position, then is overwritten by the
        // child's or the group's.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorLeft = location[0];

        int width;
        if (child != null) {
            child.getLocationOnScreen(location);
            width = child.getWidth();
        } else {
            group.getLocationOnScreen(location);
            width = group.getWidth();
        }

        int childLeft = location[0];
        int containerLeft = childLeft - anchorLeft;
        // Example: anchor at x 100, child at x 160 with width 200, arrow width 20 gives 60 + 100 -
        // 10 = 150; both halves use integer division.
        int leftMargin = containerLeft + width / 2 - arrow.getWidth() / 2;
        ((RelativeLayout.LayoutParams) arrow.getLayoutParams()).leftMargin = leftMargin;
        // Removing itself from the anchor's observer makes this run once, so it must be registered
        // on that observer.
        anchor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
