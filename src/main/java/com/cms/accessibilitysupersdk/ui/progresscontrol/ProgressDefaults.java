/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.cms.accessibilitysupersdk.ui.progresscontrol;

public final class ProgressDefaults {
}
