/*
 * Forwards log calls to one PermissionLogger, created in the static initializer, which logs
 * through logInfo under the tag "Permission".
 */
package com.cms.plugin.permissions.util;

import com.common.log.BaseLogger;
import com.common.log.Logger;

public final class PermissionLogger extends BaseLogger {
	private static volatile Logger instance;
	static {
		instance = new PermissionLogger();
	}

	@Override
	public final String getLogTag() {
		return "Permission";
	}

	/**
	 * The constructor is private, so instances come only from the static initializer.
	 */
	private PermissionLogger() {
	}

	public static void log(String paramString1, String paramString2) {
		instance.logInfo(paramString1, paramString2);
	}
}
