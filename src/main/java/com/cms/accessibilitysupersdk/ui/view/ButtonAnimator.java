package com.cms.accessibilitysupersdk.ui.view;

/**
 * Timing of the one-key button animation: press and release durations, the ring sweep duration
 * and the number of ring frames.
 */
final class ButtonAnimator {
    final int pressDuration;
    final int releaseDuration;
    final int sweepDuration;
    final int frameCount;

    ButtonAnimator(int pressDuration, int releaseDuration, int sweepDuration, int frameCount) {
        this.pressDuration = pressDuration;
        this.releaseDuration = releaseDuration;
        this.sweepDuration = sweepDuration;
        this.frameCount = frameCount;
    }
}
