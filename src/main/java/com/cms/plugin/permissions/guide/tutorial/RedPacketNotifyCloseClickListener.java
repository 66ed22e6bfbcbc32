package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

import com.cms.plugin.permissions.R;

/**
 * Finishes RedPacketNotifyReadPermissionTutorialActivity only when the clicked view's id is hd.
 * Clicks from views with any other id fall through the switch and are ignored.
 */
final class RedPacketNotifyCloseClickListener implements View.OnClickListener {
    private RedPacketNotifyReadPermissionTutorialActivity activity;

    RedPacketNotifyCloseClickListener(final RedPacketNotifyReadPermissionTutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.hd:
                this.activity.finish();
                break;
        }
    }
}
