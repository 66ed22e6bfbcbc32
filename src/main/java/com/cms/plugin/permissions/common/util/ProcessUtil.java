/*
 * Resolves the running process name from the kernel's per-process command line file. If the file
 * is missing, empty or unreadable, it falls back to the process name in ApplicationInfo. The
 * reader is closed in finally whether or not the read succeeded.
 */
package com.cms.plugin.permissions.common.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public final class ProcessUtil {

    /**
     * 从/proc/self/cmdline读取当前进程名，读取失败时使用ApplicationInfo中的processName。
     */
    public static String getProcessName(Context context) {
        File cmdLineFile = new File("/proc/self/cmdline");
        // The fallbacks on this and every later path dereference context, so it must not be null.
        if (!cmdLineFile.exists() || cmdLineFile.isDirectory()) {
            return context.getApplicationInfo().processName;
        }

        String pn = null;
        BufferedReader cmdProcBufReader = null;

        try {
            cmdProcBufReader = new BufferedReader(new InputStreamReader(new FileInputStream(cmdLineFile)));
            // cmdline separates arguments with NUL characters rather than newlines. trim removes
            // trailing NULs because they sort below space, but any NUL between arguments stays in
            // the line.
            String line = cmdProcBufReader.readLine();

            if (TextUtils.isEmpty(line)) {
                pn = context.getApplicationInfo().processName;
            } else {
                pn = line.trim();
            }
        } catch (Exception t) {
            t.printStackTrace();

            pn = context.getApplicationInfo().processName;
        } finally {
            if (null != cmdProcBufReader) {
                try {
                    cmdProcBufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return pn;
    }
}
