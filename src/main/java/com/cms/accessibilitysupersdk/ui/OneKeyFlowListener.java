package com.cms.accessibilitysupersdk.ui;

import com.cms.accessibilitysupersdk.core.PermissionCallback;
import com.cms.accessibilitysupersdk.core.PermissionGroup;
import com.common.rom.MiuiHelper;

/**
 * Relays flow callbacks into the activity's fields and accessor calls. It holds the activity until
 * this listener is dropped.
 */
final class OneKeyFlowListener implements PermissionCallback {
    private OneKeyPermissionActivity activity;

    OneKeyFlowListener(OneKeyPermissionActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onFixStart(int total) {
        // This total is the divisor in onSinglePermissionFixStart, so it must be set before any progress
        // callback.
        activity.stateCounter = total;
        activity.loadPermissions();
        if (activity.presenter != null) {
            activity.isAltBrand = activity.presenter.isSettingPermitted();
        }
        // With an empty list, statusText keeps its previous value.
        if (activity.pendingPermissions.size() > 0) {
            activity.statusText = ((PermissionGroup) activity.pendingPermissions.get(0)).name;
        }
        activity.showStep(1);
    }

    @Override
    public final void onSinglePermissionFixStart(PermissionGroup group) {
        // Maps the callbacks seen so far onto an index in pendingPermissions, rounded to the
        // nearest. Example: retryCount 2, stateCounter 4, 3 entries gives 2/4*3+0.5 = 2. If
        // stateCounter is 0, the float result is NaN (cast to 0) or Infinity (cast to
        // Integer.MAX_VALUE).
        int progressPos = (int) ((((float) activity.retryCount) / activity.stateCounter) * activity.pendingPermissions.size() + 0.5);
        // Rounding can reach the list size, e.g. retryCount 4, stateCounter 4, 3 entries gives
        // index 3. That text update is skipped.
        if (progressPos < activity.pendingPermissions.size()) {
            activity.statusText = ((PermissionGroup) activity.pendingPermissions.get(progressPos)).name;
            activity.showStep(2);
        }
        // Incremented after use, so the first callback maps to index 0.
        activity.retryCount++;
    }

    @Override
    public final void onSinglePermissionFixed(PermissionGroup group, int retryCount) {
    }

    @Override
    public final void onFixFinished() {
        activity.stopFixProgress();
        if (activity.presenter != null) {
            if (AccessibilityPermissionManager.isFeatureEnabled()) {
                activity.presenter.scheduleDelayedCheck();
            }
            activity.presenter.disableAutoSetup();
        }
        boolean finished;
        if (!AccessibilityPermissionManager.isFeatureEnabled()) {
            // With the feature off, the flow only finishes on MIUI V7 with a ready presenter.
            // Otherwise it refreshes progress and stays open.
            if (MiuiHelper.isMiuiV7() == false || activity.presenter == null || !activity.presenter.isAutoSetupStarted()) {
                finished = activity.presenter != null ? activity.presenter.isAutoSetupByUser() : false;
                activity.refreshProgress(finished);
                return;
            }
        }

        // Reached when the feature is on, or on MIUI V7 with a ready presenter.
        if (activity.presenter != null) {
            activity.presenter.startAutoSetup();
        }
        activity.showFixResult();
    }

    @Override
    public final void onFixStop() {
        activity.stopFixProgress();
        if (activity.presenter != null) {
            activity.presenter.startAutoSetup();
        }
        activity.showFixResult();
    }

    @Override
    public final void onFixTimeout() {
        activity.stopFixProgress();
        if (activity.presenter != null) {
            activity.presenter.disableAutoSetup();
        }
        activity.showTimeout();
    }

    @Override
    public final void onManualStart() {
        activity.needsRecheck = false;
    }

    @Override
    public final void onSingleManualStart(int permissionId) {
        // Only permission 60 toggles the wait state. needsRecheck stays true until
        // onManualStart.
        if (permissionId == 60) {
            activity.setWaiting(true);
            activity.needsRecheck = true;
        }
    }

    @Override
    public final void onSingleManualFinished(int permissionId, int retryCount) {
        if (permissionId == 60) {
            activity.setWaiting(false);
        }
    }

    @Override
    public final void onManualFinished() {
        // Stays false without a presenter, so a missing presenter reports as not granted.
        boolean granted = false;
        if (activity.presenter != null) {
            // Synced first so that both checks read current state.
            activity.presenter.start();
        }
        if (activity.presenter != null) {
            if (activity.presenter.isAllFixed()) {
                granted = activity.presenter.isAutoSetupAllowed();
            }
        }
        // Both controllers always receive the same result.
        activity.progressController.update(granted, null);
        activity.statusController.setExpanded(granted, null);
        if (granted) {
            activity.showStep(4);
        } else {
            activity.showStep(5);
        }
    }
}
