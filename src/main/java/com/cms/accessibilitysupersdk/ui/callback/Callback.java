/*
 * Declares an empty interface with no methods to implement.
 */
package com.cms.accessibilitysupersdk.ui.callback;

public interface Callback {
}
