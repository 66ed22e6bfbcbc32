/*
 * Declares no methods; TypefacedTextView.setOnLayoutListener takes it as a parameter.
 */
package com.cms.plugin.permissions.common.view;

public interface OnLayoutListener {
}
