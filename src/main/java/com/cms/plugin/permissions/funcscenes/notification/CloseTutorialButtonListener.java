/*
 * Click handler that closes the tutorial screen by calling finish on the
 * VivoNotificationTutorialActivity passed to its constructor, which it holds until the listener is
 * released.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.view.View;

final class CloseTutorialButtonListener implements View.OnClickListener {

        private VivoNotificationTutorialActivity activity;

        CloseTutorialButtonListener(VivoNotificationTutorialActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
