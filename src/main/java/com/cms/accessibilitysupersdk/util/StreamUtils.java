package com.cms.accessibilitysupersdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public final class StreamUtils {
    /**
     * Copies until read returns -1. The reader is not closed here.
     */
    private static void copyStream(Reader in, Writer out) throws IOException {
        char[] buf = new char[1024];
        while (true) {
            int count = in.read(buf);
            if (count != -1) {
                out.write(buf, 0, count);
            } else {
                return;
            }
        }
    }

    /**
     * Decodes with the platform default charset. available() only sizes the first buffer: zero or
     * less falls back to 16, and the writer still grows. The input stream is left open for the
     * caller.
     */
    public static final String readStreamToString(InputStream is) throws IOException {
        StringWriter writer = null;
        String stringWriter;
        try {
            int available = is.available();
            if (available <= 0) {
                available = 16;
            }
            writer = new StringWriter(available);
            copyStream(new InputStreamReader(is), writer);
            stringWriter = writer.toString();
        } catch (Throwable th) {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            throw th;
        }
        try {
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringWriter;
    }
}
