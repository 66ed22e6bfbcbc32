package com.cms.plugin.permissions.guide;

/**
 * Called once the tutorial or guide that GuideHelper started has finished.
 */
public interface GuideCallback {
    void onFinished();
}
