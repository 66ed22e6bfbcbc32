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
    public final void onItemCountReceived(int total) {
        // This total is the divisor in onItemProgress, so it must be set before any progress
        // callback.
        activity.stateCounter = total;
        OneKeyPermissionActivity.access$4100(activity);
        if (activity.presenter != null) {
            activity.isAltBrand = activity.presenter.isAltBrand();
        }
        // With an empty list, statusText keeps its previous value.
        if (activity.pendingPermissions.size() > 0) {
            activity.statusText = ((PermissionGroup) activity.pendingPermissions.get(0)).name;
        }
        OneKeyPermissionActivity.access$3600(activity, 1);
    }

    @Override
    public final void onItemProgress(PermissionGroup group) {
        // Maps the callbacks seen so far onto an index in pendingPermissions, rounded to the
        // nearest. Example: retryCount 2, stateCounter 4, 3 entries gives 2/4*3+0.5 = 2. If
        // stateCounter is 0, the float result is NaN (cast to 0) or Infinity (cast to
        // Integer.MAX_VALUE).
        int progressPos = (int) ((((float) activity.retryCount) / activity.stateCounter) * activity.pendingPermissions.size() + 0.5);
        // Rounding can reach the list size, e.g. retryCount 4, stateCounter 4, 3 entries gives
        // index 3. That text update is skipped.
        if (progressPos < activity.pendingPermissions.size()) {
            activity.statusText = ((PermissionGroup) activity.pendingPermissions.get(progressPos)).name;
            OneKeyPermissionActivity.access$3600(activity, 2);
        }
        // Incremented after use, so the first callback maps to index 0.
        activity.retryCount++;
    }

    @Override
    public final void onItemResult(PermissionGroup group, int retryCount) {
    }

    @Override
    public final void onNextStep() {
        OneKeyPermissionActivity.access$4700(activity);
        if (activity.presenter != null) {
            if (AccessibilityPermissionManager.isFeatureEnabled()) {
                activity.presenter.prepareNextStep();
            }
            activity.presenter.advance();
        }
        boolean finished;
        if (!AccessibilityPermissionManager.isFeatureEnabled()) {
            // With the feature off, the flow only finishes on MIUI V7 with a ready presenter.
            // Otherwise it refreshes progress and stays open.
            if (MiuiHelper.isMiuiV7() == false || !activity.presenter.isReadyToFinish()) {
                finished = activity.presenter != null ? activity.presenter.needsUserAction() : false;
                activity.refreshProgress(finished);
                return;
            }
        }

        // Reached when the feature is on, or on MIUI V7 with a ready presenter.
        if (activity.presenter != null) {
            activity.presenter.finishFlow();
        }
        OneKeyPermissionActivity.access$4900(activity);
    }

    @Override
    public final void onCancel() {
        OneKeyPermissionActivity.access$4700(activity);
        if (activity.presenter != null) {
            activity.presenter.finishFlow();
        }
        OneKeyPermissionActivity.access$4900(activity);
    }

    @Override
    public final void onDismiss() {
        OneKeyPermissionActivity.access$4700(activity);
        if (activity.presenter != null) {
            activity.presenter.advance();
        }
        OneKeyPermissionActivity.access$5100(activity);
    }

    @Override
    public final void clearPendingWait() {
        activity.needsRecheck = false;
    }

    @Override
    public final void onWaitStarted(int permissionId) {
        // Only permission 60 toggles the wait state. needsRecheck stays true until
        // clearPendingWait.
        if (permissionId == 60) {
            OneKeyPermissionActivity.access$3900(activity, true);
            activity.needsRecheck = true;
        }
    }

    @Override
    public final void onWaitEnded(int permissionId, int retryCount) {
        if (permissionId == 60) {
            OneKeyPermissionActivity.access$3900(activity, false);
        }
    }

    @Override
    public final void onPermissionsVerified() {
        // Stays false without a presenter, so a missing presenter reports as not granted.
        boolean granted = false;
        if (activity.presenter != null) {
            // Synced first so that both checks read current state.
            activity.presenter.syncState();
        }
        if (activity.presenter != null) {
            if (activity.presenter.isPermissionSatisfied()) {
                granted = activity.presenter.isSettingsOk();
            }
        }
        // Both controllers always receive the same result.
        activity.progressController.update(granted, null);
        activity.statusController.update(granted, null);
        if (granted) {
            OneKeyPermissionActivity.access$3600(activity, 4);
        } else {
            OneKeyPermissionActivity.access$3600(activity, 5);
        }
    }
}
