/*
 * Holder for the guide's step texts; GuideWindowManager.show casts each list element to
 * CharSequence.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import java.util.List;

public final class GuideSteps {
    /**
     * Steps
     */
    private List steps;

    public final List getSteps() {
        return this.steps;
    }

    public final void setSteps(final List steps) {
        this.steps = steps;
    }
}
