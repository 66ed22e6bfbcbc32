/*
 * Lazily created singleton that owns the CmsLog directory under external storage and queues log
 * writes as LogWriteTask runnables on the handler from BackgroundThread. Its static storage lookup
 * is also what BaseLogger uses to find its debug file.
 */
package com.common.log;

import android.os.Environment;
import android.util.Log;

import com.common.utils.BackgroundThread;

import java.io.File;

public class LogFileManager {

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile LogFileManager instance = null;
    private File logDir;

    public static LogFileManager getInstance() {
        if (instance == null) {
            synchronized (LogFileManager.class) {
                if (instance == null) {
                    instance = new LogFileManager();
                }
            }
        }
        return instance;
    }

    private LogFileManager() {
        try {
            logDir = new File(getExternalStorageDir() + "/CmsLog");
            if (!logDir.exists()) {
                logDir.mkdir();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final File getLogDir() {
        return logDir;
    }

    public final synchronized void enqueueLog(String level, String sourceTag, String message, String logFile, String logTag) {
        BackgroundThread.getHandler().post(new LogWriteTask(logFile, logTag, level, sourceTag, message));
    }

    public static String getExternalStorageDir() {
        // Starts empty so that a failed state query lands in the else branch and returns null
        // instead of throwing.
        String state = "";
        String externalStorageDir = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
        }

        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) { // 如果sdcard存在并且可以读写
            externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            Log.e("FileLog", "====没有sdcard读写权限"); // 没有sdcard读写权限
        }
        return externalStorageDir;
    }
}
