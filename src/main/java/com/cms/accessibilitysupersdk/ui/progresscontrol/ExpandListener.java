/*
 * Callback that ProgressViewHolder.setExpanded invokes after switching icon visibility to the new
 * state.
 */
package com.cms.accessibilitysupersdk.ui.progresscontrol;

public interface ExpandListener {
    void onExpanded();

    void onCollapsed();
}
