/*
 * Callbacks from AccessibilityGuideDialog: one when onCreate finishes setup, one after the action
 * button dismisses.
 */
package com.cms.plugin.permissions.accessibility;

public interface GuideDialogListener {
    void onReady();
    void onActionClicked();
}
