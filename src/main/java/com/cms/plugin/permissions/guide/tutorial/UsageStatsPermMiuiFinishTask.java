/*
 * Finishes the UsageStatsPermMiuiTutorialActivity it holds when run, so that closing can be posted
 * or delayed.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class UsageStatsPermMiuiFinishTask implements Runnable {
    private UsageStatsPermMiuiTutorialActivity activity;

    UsageStatsPermMiuiFinishTask(final UsageStatsPermMiuiTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
