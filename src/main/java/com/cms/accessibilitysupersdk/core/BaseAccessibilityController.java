package com.cms.accessibilitysupersdk.core;

import android.content.Context;

import com.cms.accessibilitysupersdk.ui.AccessibilityPermissionManager;

/**
 * Runs one guide session: start() hands it to AccessibilityPermissionManager and opens the one-key
 * screen (or the locker screen when the session carries extras). The hooks tell the subclass when
 * the session comes to the front (onResume), when a fix round starts (onTick) and when it ends
 * (onPause).
 */
public abstract class BaseAccessibilityController implements ControllerCallback {
    protected Context context;
    private SessionState session;
    private boolean cancelable = true;

    public BaseAccessibilityController(Context context, SessionState session) {
        this.context = context;
        this.session = session;
    }

    public void start() {
        AccessibilityPermissionManager manager = AccessibilityPermissionManager.getInstance(context);
        manager.setState(0);
        onResume();
        if (session.getExtras() != null) {
            AccessibilityPermissionManager.startLockerPermissionActivity(context, session.getExtras());
        } else {
            AccessibilityPermissionManager.startOneKeyPermissionActivity(context);
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public SessionState getSession() {
        return session;
    }

    /** Accessibility is on: the background service fixes the session's items. */
    @Override
    public void onGranted() {
        onTick();
        AccessibilityPermissionManager.getInstance(context).startBackgroundService();
    }

    /** The user came back from the settings page without granting; the session stays open. */
    @Override
    public void onDenied() {
        onResume();
    }

    @Override
    public void onCompleted() {
        EventDispatcher.getInstance().stop();
        onPause();
    }

    @Override
    public void finish() {
        AccessibilityPermissionManager.release();
    }

    public void onResume() {
        AccessibilityPermissionManager.getInstance(context).setController(this);
    }

    public abstract void onPause();

    public abstract void onTick();
}
