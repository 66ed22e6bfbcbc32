package com.cms.accessibilitysupersdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public final class CloudSwitchReader {
    /** The switch counts as on unless the cloud config file sets it to a value other than 1. */
    public static boolean isSdkSwitchOn(Context context) {
        boolean isOn = true;
        InputStream isr = null;
        try {
            if (context != null) {
                String filePath = context.getDir("files", Context.MODE_PRIVATE).getAbsolutePath() + "/cloud_config/";
                String mCloudConfigFile = filePath + "accessibility_super_sdk_switch_version1.json";
                if (!TextUtils.isEmpty(mCloudConfigFile)) {
                    File config = new File(mCloudConfigFile);
                    if (config.exists()) {
                        isr = new FileInputStream(config);
                    }
                }
            }
            // No context or no config file keeps the default of on.
            if (isr == null) {
                return true;
            }
            String content = StreamUtils.readStreamToString(isr);
            // A parse failure or a missing key goes to the catch below and also leaves the switch
            // on, because isOn only turns false after getInt succeeds.
            JSONObject jsonObj = new JSONObject(content);
            if (jsonObj.getInt("accessibility_super_sdk_switch") != 1) {
                isOn = false;
            }
            // The stream is closed on every path: here on success, and in the handlers on failure.
            try {
                isr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return isOn;
        } catch (Exception e2) {
            e2.printStackTrace();
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
        return isOn;
    }
}
