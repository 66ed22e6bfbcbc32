package com.cms.accessibilitysdk.guide;

public interface PermissionGuideListener {
    void onGuideFinished();
}
