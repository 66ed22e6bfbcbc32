package com.cms.plugin.permissions.funcscenes.safepay;

/**
 * Runnable wrapper so the guide's showGuideTip step can be posted or scheduled. It runs on whatever
 * thread executes it.
 */
final class SafePayGuideRunner implements Runnable {
    private SafePayShortcutPermissionGuide guide;

    SafePayGuideRunner(SafePayShortcutPermissionGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        SafePayShortcutPermissionGuide.showGuideTip(guide);
    }
}
