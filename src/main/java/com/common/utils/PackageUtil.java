/*
 * Tests whether a package is installed by asking PackageManager for its info.
 */
package com.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 包相关的工具方法
 * 
 */
public final class PackageUtil
{
    public static boolean isPackageInstalled(Context context, String data)
    {
        boolean ret = false;
        PackageManager manager = context.getPackageManager();
        if (manager != null)
        {
            PackageInfo packageInfo = null;
            try
            {
                // Any exception, including package not found, is logged and leaves the result
                // false. A missing PackageManager also gives false.
                packageInfo = manager.getPackageInfo(data, 0);
            } catch (Exception e)
            {
                Log.e("[getPackageInfo]", e.getMessage());
            }
            if (packageInfo != null)
            {
                ret = true;
            }
        }
        return ret;
    }
}
