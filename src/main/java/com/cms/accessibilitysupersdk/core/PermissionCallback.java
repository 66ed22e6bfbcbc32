package com.cms.accessibilitysupersdk.core;

/**
 * Listener of the fix broadcasts that ui/PermissionFixReceiver relays, one method per action.
 */
public interface PermissionCallback {
    void onFixStart(int total);

    void onSinglePermissionFixStart(PermissionGroup group);

    void onSinglePermissionFixed(PermissionGroup group, int permissionId);

    void onFixFinished();

    void onFixStop();

    void onFixTimeout();

    void onManualStart();

    void onSingleManualStart(int permissionId);

    void onSingleManualFinished(int permissionId, int autoSetupStat);

    void onManualFinished();
}
