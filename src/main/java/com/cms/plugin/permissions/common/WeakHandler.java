/*
 * Abstract Handler bound to a chosen Looper that holds its target only weakly. It calls
 * handleTargetMessage for each message while the target is still reachable and silently drops
 * messages once the target has been collected.
 */
package com.cms.plugin.permissions.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler extends Handler {

    private WeakReference targetRef;

    public WeakHandler(Object target, Looper looper) {
        super(looper);
        targetRef = new WeakReference(target);
    }

    public abstract void handleTargetMessage(Message message);

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Object target = targetRef.get();
        if (target != null)
            handleTargetMessage(msg);
    }
}
