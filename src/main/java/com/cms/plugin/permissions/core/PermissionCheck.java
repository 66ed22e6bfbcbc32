/*
 * Base for watched checks: isGranted is required, change hooks default to no-ops.
 */
package com.cms.plugin.permissions.core;

public abstract class PermissionCheck {
    public abstract boolean isGranted();

    public void onGranted() {
    }

    public void onRevoked() {
    }
}
