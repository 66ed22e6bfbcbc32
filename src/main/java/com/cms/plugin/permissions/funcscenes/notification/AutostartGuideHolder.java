/*
 * Holds the single AutostartGuide, which is created when getInstance first loads this class.
 */
package com.cms.plugin.permissions.funcscenes.notification;

final class AutostartGuideHolder {
    static AutostartGuide instance = new AutostartGuide();
}
