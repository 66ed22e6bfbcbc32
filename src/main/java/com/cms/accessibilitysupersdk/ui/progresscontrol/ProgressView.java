/*
 * Setters for a progress display's texts and for the visibility of its title, subtitle, status,
 * button and indicator; ProgressViewHolder implements it.
 */
package com.cms.accessibilitysupersdk.ui.progresscontrol;

public interface ProgressView {
    void setButtonText(CharSequence charSequence);

    void setTitle(String title);

    void setTitleVisible(boolean z);

    void setSubtitle(String subtitle);

    void setSubtitleVisible(boolean z);

    void setStatusVisible(boolean z);

    void setButtonVisible(boolean z);

    void setIndicatorVisible(boolean z);
}
