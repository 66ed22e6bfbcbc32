package com.cms.accessibilitysupersdk.accessibilityopen;

/**
 * Entry screen used only when MiuiHelper.isMiuiV7 is true. All behaviour lives in the base class.
 */
public class AccessibilityFacadeMIUI7Activity extends AccessibilityFacadeBaseActivity {
}
