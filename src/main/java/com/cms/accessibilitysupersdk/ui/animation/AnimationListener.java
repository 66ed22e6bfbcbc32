package com.cms.accessibilitysupersdk.ui.animation;

public interface AnimationListener {
    void onAnimationEnd();
}
