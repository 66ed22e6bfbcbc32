/*
 * Keeps one process-wide HandlerThread and a Handler bound to its looper. ensureStarted must run
 * before postTask, because postTask silently drops tasks while no handler exists. shutdown quits
 * the looper and clears both fields, so a later ensureStarted builds a fresh thread; all three
 * methods lock on the class.
 */
package com.cms.plugin.permissions.common;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundThread extends HandlerThread {

    private static BackgroundThread instance;
    private static Handler handler;

    public BackgroundThread() {
        super("BackgroundThread", 0);
    }

    public static synchronized void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundThread();
            instance.start();
            // getLooper waits until the just-started thread has prepared its looper, so the
            // Handler is never built on a null looper.
            handler = new Handler(instance.getLooper());
        }
    }

    public static synchronized void postTask(Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    public static synchronized void shutdown() {
        if (instance != null) {
            instance.quit();
            instance = null;
            handler = null;
        }
    }

}
