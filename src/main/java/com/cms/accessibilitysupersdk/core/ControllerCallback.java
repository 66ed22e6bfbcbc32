package com.cms.accessibilitysupersdk.core;

/**
 * What AccessibilityPermissionManager asks of the controller that runs the current session.
 */
public interface ControllerCallback {
    SessionState getSession();

    boolean isCancelable();

    void onGranted();

    void onDenied();

    void onCompleted();

    void finish();
}
