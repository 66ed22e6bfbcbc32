/*
 * Base class for loggers that read a per-tag level from cmslog_debug.txt on external storage and,
 * when that level allows, print info messages to Logcat and queue them through LogFileManager for
 * appending to a file named after the tag. The constructor sets the tag first and then the level
 * and file path, since both of those depend on the tag.
 */
package com.common.log;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 用于将日志写入到本地日志模块的基类。子类需要实现getLogTag。
 */
public abstract class BaseLogger implements Logger {
    private static int processId = Process.myPid();
    /**
     * Stays -1, which keeps logInfo silent, unless a matching entry in the debug file sets it.
     */
    private int logLevel = -1;
    private String logTag = null;
    private String logFilePath = null;

    public BaseLogger() {
        // Runs before any subclass constructor body, so getLogTag must not rely on subclass
        // instance fields.
        logTag = getLogTag();
        loadLogLevel();
        logFilePath = buildLogFilePath();
    }

    private void loadLogLevel() {
        String externalStorageDir = LogFileManager.getExternalStorageDir();
        if (externalStorageDir != null) {
            BufferedReader br = null;
            String cmsLogPropertiesPath = externalStorageDir + "/cmslog_debug.txt";
            try {
                FileReader fr = new FileReader(cmsLogPropertiesPath);
                br = new BufferedReader(fr);
                String line;
                // All lines are read, so the last matching entry with a value wins. An unknown
                // value such as X resets the level to -1.
                while ((line=br.readLine()) != null) {
                    line = line.trim();
                    int pos = line.indexOf("=");
                    if (pos == -1) {
                        continue;
                    }

                    String tag = line.substring(0, pos);
                    if (tag.equalsIgnoreCase(logTag)) {
                        String value = null;
                        // An entry like tag= with nothing after it leaves the level untouched.
                        if (pos+1 < line.length()) {
                            value = line.substring(pos+1);
                            // own level scale: higher value logs more
                            int level;
                            switch (value.toUpperCase()) {
                                case "E":
                                    level = 2;
                                    break;
                                case "I":
                                    level = 5;
                                    break;
                                case "D":
                                    level = 4;
                                    break;
                                case "W":
                                    level = 3;
                                    break;
                                default:
                                    level = -1;
                                    break;
                            }
                            logLevel = level;
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public abstract String getLogTag();

    private String buildLogFilePath() {
        String filePath = null;
        try {
            // A null log directory makes this throw. The error is printed and null is returned,
            // which later blocks file writes.
            filePath = LogFileManager.getInstance().getLogDir().getAbsolutePath() + "/" + logTag + ".txt";
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return filePath;
    }

    private static String formatWithPid(String msg) {
        try {
            // For example, hello becomes hello (pid: 1234, tid: 5678). If formatting fails, the
            // message is returned as it was.
            msg = String.format("%s (pid: %d, tid: %d)", msg, processId, Process.myTid());
        } catch (Throwable e) {
        }
        return msg;
    }

    @Override
    public final void logInfo(String sourceTag, String msg) {
        if (logLevel >= 5) {
            Log.i(logTag, "[" + sourceTag + "] " + msg);
            // The Logcat line carries the source tag inline, while the file copy gets pid and tid
            // and passes the source tag separately.
            String logMsg = formatWithPid(msg);
            if (!TextUtils.isEmpty(logFilePath) && !TextUtils.isEmpty(logTag)) {
                LogFileManager.getInstance().enqueueLog("I", sourceTag, logMsg, logFilePath, logTag);
            }
        }
    }
}
