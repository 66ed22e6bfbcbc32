/*
 * Declares an empty final class with no members.
 */
package com.common.controls;

public final class ControlsUtils {
}
