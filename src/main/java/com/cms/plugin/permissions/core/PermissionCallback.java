/*
 * Callback pair reporting a permission operation's success or failure.
 */
package com.cms.plugin.permissions.core;

public interface PermissionCallback {
    void onFailure();

    void onSuccess();
}
