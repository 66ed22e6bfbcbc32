/*
 * When run, attaches the activity's clickListener to its contentView field directly, with no id
 * lookup, so contentView must be assigned before this runs.
 */
package com.cms.plugin.permissions.guide.tutorial;

final class RedPacketNotifyBindClickTask implements Runnable {
    private RedPacketNotifyReadPermissionTutorialActivity activity;

    RedPacketNotifyBindClickTask(final RedPacketNotifyReadPermissionTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.contentView.setOnClickListener(this.activity.clickListener);
    }
}
