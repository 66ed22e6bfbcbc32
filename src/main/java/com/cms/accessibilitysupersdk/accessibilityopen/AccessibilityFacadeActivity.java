package com.cms.accessibilitysupersdk.accessibilityopen;

/**
 * Default entry screen, returned by getActivityClass on every system except MIUI V7.
 */
public class AccessibilityFacadeActivity extends AccessibilityFacadeBaseActivity {
}
