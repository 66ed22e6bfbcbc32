/*
 * Hosts a dialog whose builder class arrives as a Class extra. createDialog packs the class and
 * any extras into an intent and starts this activity in a new task. onCreate and onNewIntent then
 * instantiate that class by reflection, and finish at once if the extra is missing or
 * instantiation fails. onPause schedules message 1 through the weakly referencing
 * DialogActivityHandler and onResume cancels it, so a pause lasting longer than 300 ms clears the
 * builder and finishes the activity.
 */
package com.cms.plugin.permissions.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.cms.plugin.permissions.PermissionsApplication;

public class DialogActivity extends Activity {

    /**
     * The handler holds this activity only weakly, so a pending delayed message does not keep a
     * destroyed activity in memory.
     */
    private DialogActivityHandler handler = new DialogActivityHandler(
            this);

    private DialogBuilder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBuilder(getIntent());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearBuilder();
    }

    @Override
    public void finish() {
        super.finish();
        // Both finish and onDestroy drop the builder, so whichever runs first releases it.
        clearBuilder();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadBuilder(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the dialog unless the activity is resumed again shortly.
        handler.sendEmptyMessageDelayed(1, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the pending close message, so a pause followed by a resume within 300 ms keeps
        // the dialog open.
        handler.removeMessages(1);
    }

    /**
     * Called by DialogActivityHandler; only message code 1 is acted on, and other codes are
     * ignored.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                clearBuilder();
                finish();
                break;
        }
    }

    private void loadBuilder(Intent intent) {
        if (intent == null) {
            finish();
        } else {
            if (!intent.hasExtra("builder_class")) {
                finish();
            } else {
                try {
                    // The class needs an accessible no-argument constructor and must implement
                    // DialogBuilder; a failed instantiation or cast lands in the catch and
                    // finishes the activity.
                    DialogBuilder tmpBuilder = (DialogBuilder) ((Class) intent
                            .getSerializableExtra("builder_class"))
                            .newInstance();
                    builder = tmpBuilder;
                } catch (Exception e) {
                    finish();
                    return;
                }
                if (builder != null)
                    intent.getExtras();
            }
        }
    }

    private void clearBuilder() {
        if (builder != null)
            builder = null;
    }

    public static void createDialog(Class builder) {
        createDialog(builder, null);
    }

    public static void createDialog(Class builder,
                                    Bundle extras) {
        Intent intent = new Intent(PermissionsApplication.getAppContext(),
                DialogActivity.class);
        // NEW_TASK is required because the intent is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("builder_class", builder);
        if (extras != null)
            intent.putExtras(extras);
        // A failed launch is absorbed by startActivitySafely, and its boolean result is not
        // checked here.
        ActivityUtils.startActivitySafely(
                PermissionsApplication.getAppContext(), intent);
    }

}
