/*
 * Provides one shared HandlerThread, created and started lazily on first use, plus a Handler bound
 * to its Looper. Both public static entry points take the class lock before calling ensureStarted,
 * so the thread and handler are created once and published together. ensureStarted itself does no
 * locking and relies on its callers for that.
 */
package com.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * 单例的后台线程类
 *
 */
public class BackgroundThread extends HandlerThread
{
    private static BackgroundThread instance;
    
    private static Handler handler;
    
    public BackgroundThread()
    {
        super("BackgroundThread", Process.THREAD_PRIORITY_DEFAULT);
    }
    
    private static void ensureStarted()
    {
        if (instance == null)
        {
            instance = new BackgroundThread();
            instance.start();
            
            // getLooper waits until the started thread has prepared its Looper, so the Handler is
            // valid as soon as it is assigned.
            handler = new Handler(instance.getLooper());
        }
    }
    
    public static Handler getHandler()
    {
        synchronized (BackgroundThread.class)
        {
            ensureStarted();
            return handler;
        }
    }
    
    public static void postDelayed(Runnable runnable)
    {
        synchronized (BackgroundThread.class)
        {
            ensureStarted();
            // Every task gets the same fixed 200 ms delay on the shared thread, so tasks run one
            // at a time in posting order.
            handler.postDelayed(runnable, 200);
        }
        
    }
}
