/*
 * Contract for loggers that take a source tag and an info message.
 */
package com.common.log;

public interface Logger {
    public void logInfo(String sourceTag, String message);
}
