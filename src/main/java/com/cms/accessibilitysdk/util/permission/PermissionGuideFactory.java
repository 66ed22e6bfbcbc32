package com.cms.accessibilitysdk.util.permission;

import android.app.Activity;

import com.cms.accessibilitysdk.guide.PermissionGuide;

public final class PermissionGuideFactory {
    /** Type of the accessibility permission, the only one this SDK guides. */
    public static final int TYPE_ACCESSIBILITY = 2;

    public static PermissionGuide create(Activity activity, int type) {
        return type == TYPE_ACCESSIBILITY ? new PermissionGuide(activity) : null;
    }
}
