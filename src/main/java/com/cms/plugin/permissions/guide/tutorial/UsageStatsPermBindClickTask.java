package com.cms.plugin.permissions.guide.tutorial;

import com.cms.plugin.permissions.R;

/**
 * Attaches the activity's clickListener to bk when run; bk must exist in the layout.
 */
final class UsageStatsPermBindClickTask implements Runnable {
    private UsageStatsPermTutorialActivity activity;

    UsageStatsPermBindClickTask(final UsageStatsPermTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.findViewById(R.id.bk).setOnClickListener(this.activity.clickListener);
    }
}
