/*
 * Finishes the UsageStatsPermTutorialActivity it holds when run, allowing the close to be posted
 * or deferred.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class UsageStatsPermFinishTask implements Runnable {
    private UsageStatsPermTutorialActivity activity;

    UsageStatsPermFinishTask(final UsageStatsPermTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
