/*
 * Runnable that, when run, attaches the activity's clickListener to the view R.id.bk; until it
 * runs, that close control has no listener set by this code.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.cms.plugin.permissions.R;

final class MiuiBindCloseRunnable implements Runnable {
    private MIUIAlertWindowPermissionTutorialActivity activity;

    MiuiBindCloseRunnable(MIUIAlertWindowPermissionTutorialActivity w) {
        this.activity = w;
    }

    @Override
    public final void run() {
        // 绑定关闭按钮事件
        activity.findViewById(R.id.bk).setOnClickListener(activity.clickListener);
    }
}
