/*
 * Callback interface with one method for start and one for stop.
 */
package com.cms.accessibilitysupersdk.ui.progresscontrol;

public interface ProgressStateListener {
    void onStart();

    void onStop();
}
