package com.cms.accessibilitysupersdk.accessibilityGuide;

/**
 * Interface definition for a callback to be invoked when a view is dismissed.
 */
public interface DismissListener {
    /**
     * Called when the view is dismissed.
     */
    void onDismiss();

}
