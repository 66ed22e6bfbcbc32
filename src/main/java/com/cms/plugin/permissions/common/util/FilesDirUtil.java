/*
 * Returns the absolute path of the app's files directory. It first clears any plain file occupying
 * that path under the data directory, then asks Context for the directory with short retries.
 */
package com.cms.plugin.permissions.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;

public final class FilesDirUtil {

    public static String getFilesDirPath(Context context) {

        // data/data/包名/若是出现了files文件则，强制将其删除处理，然后重建为目录文件夹
        if (context != null) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null && !TextUtils.isEmpty(appInfo.dataDir)) {
                File toDelete = new File(appInfo.dataDir + "/files");
                if (toDelete.isFile()) {
                    toDelete.delete();
                }

                // The mkdirs result is ignored; the getFilesDir lookup below runs either way.
                toDelete.mkdirs();
            }
        }

        File filesDir = null;
        if (context != null) {
            //若获取失败，则沉睡10毫秒后重试，最多3次。
            for (int poll = 0; poll < 3; poll++) {
                filesDir = context.getFilesDir();

                if (null != filesDir) {
                    break;
                }

                SystemClock.sleep(10);
            }
        }

        // Returns null when context is null or all three attempts fail; the worst case sleeps 10
        // ms three times, about 30 ms.
        return filesDir != null ? filesDir.getAbsolutePath() : null;
    }
}
