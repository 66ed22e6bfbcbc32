/*
 * Handles two broadcasts limited to this app's package. One carries a boolean that is forwarded to
 * AccessibilityEventManager as the during-open-permission state; the other shows a HintPopup. The
 * static senders build matching intents.
 */
package com.cms.accessibilitysdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.accessibilitysupersdk.accessibilityGuide.HintPopup;

public class AccessibilityGuidePermissionRevicer extends BroadcastReceiver {

    /**
     * A state broadcast without extras forwards whatever this field already holds: false, unless
     * an earlier broadcast to this same instance set it.
     */
    private boolean isDuringOpenPermisson = false;
    private static final String KEY_ACTION = "action";
    private static final String START_ACTION = "com.cms.accessibilitysdk.receiver.state";

    private static  final String SHOWPOP_ACTION = "com.cms.accessibilitysdk.showpop";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction() != null) {
            if(START_ACTION.equals(intent.getAction())) {
                if(intent != null  && intent.getExtras() != null) {
                    // getBoolean returns false when the key is missing from present extras.
                    isDuringOpenPermisson = intent.getExtras().getBoolean(KEY_ACTION);
                }

                AccessibilityEventManager.getInstance().setDuringOpenPermission(isDuringOpenPermisson);
            } else if(SHOWPOP_ACTION.equals(intent.getAction())) {

                new HintPopup(context).show();
            }
        }
    }

    public static void setAccessiblityReceiveEventReceiverState(Context context, boolean state) {
        Intent intent = new Intent();
        intent.setAction(START_ACTION);
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(KEY_ACTION, state);
        context.sendBroadcast(intent);
    }

    public static void notifyShowPopWindow(Context context) {
        Intent intent = new Intent();
        intent.setAction(SHOWPOP_ACTION);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

}
