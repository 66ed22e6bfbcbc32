/*
 * Runnable that appends one formatted line to a log file when run, carrying every value it needs
 * from the moment it was queued.
 */
package com.common.log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class LogWriteTask implements Runnable {
    private String filePath;
    private String logTag;
    private String level;
    private String sourceTag;
    private String message;

    LogWriteTask(String logFile, String logTag, String level, String sourceTag, String message) {
        this.filePath = logFile;
        this.logTag = logTag;
        this.level = level;
        this.sourceTag = sourceTag;
        this.message = message;
    }

    @Override
    public final void run() {
        FileWriter fw = null;
        try {
            // Passing true opens the file in append mode, so earlier lines are kept.
            fw = new FileWriter(filePath, true);
            // Each line has the shape [date time.millis] logTag/level/sourceTag:message ending in
            // CRLF. A new SimpleDateFormat per run means no formatter is shared across threads.
            fw.write(new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss.SSS] ").format(
                    new Date(System.currentTimeMillis())).toString()
                    + logTag + "/" + level + "/" + sourceTag + ":" + message + "\r\n");
            fw.flush();
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
