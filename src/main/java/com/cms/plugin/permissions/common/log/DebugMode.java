/*
 * Gates Android logging behind the host's debug switch: each log method returns at once unless
 * debugEnabled is set, and logInfo prefixes its message with the calling class, method and line
 * plus process and thread ids. debugEnabled and processId are read once when the class loads,
 * while isEnabled asks HostBridge again on every call.
 */
package com.cms.plugin.permissions.common.log;

import android.util.Log;

import com.cms.plugin.permissions.commands.HostBridge;

public final class DebugMode {

  /**
   * Return debug status, whether is enabled.
   */
  public static boolean isEnabled() {
    return HostBridge.isHostEnabled();
  }
  
  private static int processId = android.os.Process.myPid();
  
  public static enum LOG_MODE {
    INFO, DEBUG, ERROR, WARNNING
  }

  /**
   * Captured at class initialization, so the logging methods keep this value even if the host's
   * state changes later.
   */
  public static final boolean debugEnabled = HostBridge.isHostEnabled();
  
  /**
  * Print debug details. If debug not enabled then return directly.
  */
  public static void debug(String tag, String msg, Throwable tr) {
    if (!debugEnabled) {
      return;
    }
    
    Log.d(tag, msg, tr);
  }
  
  /**
   * 默认正式模式不打印日志
   */
  public static void logInfo(String tag,String msg) {
      if (!debugEnabled) {
        return;
      }
      
      try {
        String className = null;
        String methodName = null;
        int lineNumber = 0;

        // Index 0 of this trace is logInfo itself; a caller class a.b.Foo is shortened to Foo.
        StackTraceElement[] sts = new Throwable().getStackTrace();

        // sts[1] is the caller of logInfo
        if (sts.length >= 2) {
          StackTraceElement st = sts[1];
          className = st.getClassName();
          String[] temp = className.split("\\.");
          if (temp.length > 0) {
            className = temp[temp.length - 1];
          }

          methodName = st.getMethodName();
          lineNumber = st.getLineNumber();
        }

        Log.i(tag, String.format("[%s:%s:ln%d] %s (pid: %d, tid: %d)", className, methodName,
                             lineNumber, msg, processId, android.os.Process.myTid()));

      }
      catch (Throwable e) {
        // Any failure while building the prefix falls back to the bare message.
        Log.i(tag, msg);
      }
    }

  public static void logError(String tag, String msg, Throwable tr) {
    if (!debugEnabled) {
      return;
    }

    Log.e(tag, msg, tr);
  }
}
