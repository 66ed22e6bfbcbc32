package com.cms.accessibilitysupersdk.ui.progresscontrol;

public interface ProgressCompleteCallback {
    void onComplete();
}
