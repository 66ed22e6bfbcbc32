/*
 * Relays show and hide requests for the accessibility pop window as broadcasts limited to this
 * app's package, so any component with a Context can send one. onReceive picks
 * AccessibilityPopWindowController.show or hide by the action.
 */
package com.cms.accessibilitysdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cms.accessibilitysdk.window.AccessibilityPopWindowController;

public class AccessibilityUIRevicer extends BroadcastReceiver {

    public static final String NOTIFY_SHOW_POPWINDOW = "com.cms.accessibilitysdk.receiver.notify_show_window";
    public static final String NOTIFY_HIDE_POPWINDOW = "com.cms.accessibilitysdk.receiver.notify_hide_window";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with no action, or any other action, are ignored.
        if (intent.getAction() != null) {
            if (NOTIFY_SHOW_POPWINDOW.equals(intent.getAction())) {
                AccessibilityPopWindowController.show(context);
            } else if (NOTIFY_HIDE_POPWINDOW.equals(intent.getAction())) {
                AccessibilityPopWindowController.hide();
            }
        }
    }

    public static void notityShowPopWindow(Context context) {
        notify(context, NOTIFY_SHOW_POPWINDOW);
    }

    public static void notifyHidePopwindow(Context context) {
        notify(context, NOTIFY_HIDE_POPWINDOW);
    }

    private static void notify(Context context, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // The package restriction means only receivers in this app get these requests.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

}
