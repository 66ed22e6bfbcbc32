/*
 * Holds the single NotificationGuide2, created when this class is first loaded.
 */
package com.cms.plugin.permissions.funcscenes.notification;

final class NotificationGuideHolder
{
    static NotificationGuide2 instance = new NotificationGuide2((byte) 0);
}
