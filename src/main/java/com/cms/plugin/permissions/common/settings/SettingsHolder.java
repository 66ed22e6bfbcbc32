/*
 * Creates the single SettingsManager on first access, which the JVM's class initialisation
 * performs once and thread-safely.
 */
package com.cms.plugin.permissions.common.settings;

final class SettingsHolder {
	
    public static final SettingsManager instance = new SettingsManager();
    
}
