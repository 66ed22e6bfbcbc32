package com.cms.accessibilitysupersdk.util;

import android.annotation.SuppressLint;
import android.view.accessibility.AccessibilityNodeInfo;

@SuppressLint({"NewApi"})
public final class AccessibilityNodeUtils {
    // 16 is AccessibilityNodeInfo.ACTION_CLICK
    public static boolean performClick(AccessibilityNodeInfo node) {
        return node != null && node.isEnabled() && node.performAction(16);
    }

    // Tries only the direct parent, and only when its class name exactly matches one of the listed
    // names and it is enabled. Otherwise it returns false without acting.
    public static boolean performClickParent(AccessibilityNodeInfo node) {
        boolean result = false;
        if (node != null) {
            AccessibilityNodeInfo parent = node.getParent();
            if (parent != null) {
                CharSequence clzName = parent.getClassName();
                if (clzName.equals("android.widget.LinearLayout") || clzName.equals("android.widget.RelativeLayout") || clzName.equals("android.widge.TableLayout") || clzName.equals("android.widge.FrameLayout") || clzName.equals("android.widge.AbsoluteLayout") || clzName.equals("android.app.ActionBar$Tab") || clzName.equals("android.widget.GridLayout")) {
                    if (parent.isEnabled()) {
                        result = parent.performAction(16);
                    }
                }
            }
        }
        return result;
    }
}
