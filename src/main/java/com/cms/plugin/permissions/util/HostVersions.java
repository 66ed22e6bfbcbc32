/*
 * Fetches the host's HostInfo through AntiharassCommander.invokeHost and compares its version code
 * against a fixed threshold in each check.
 */
package com.cms.plugin.permissions.util;

import com.alterel.security_cn.cluster.antiharass.AntiharassCommander;
import com.alterel.security_cn.cluster.base.HostInfo;

public final class HostVersions {
	public static HostInfo getHostInfo() {
		HostInfo localHostInfo = null;
		// Any Throwable, including a failed cast, is swallowed, so callers get null instead of an
		// exception.
		try {
			localHostInfo = (HostInfo) AntiharassCommander.invokeHost(
					1048577, new Object[0]);
		} catch (Throwable localThrowable) {
		}
		return localHostInfo;
	}

	public static boolean isVersionAtLeast21() {
		HostInfo localHostInfo = getHostInfo();
		// A null HostInfo counts as below the threshold, so each check returns false when the host
		// call fails.
		if ((localHostInfo != null)
				&& (localHostInfo.getVersionCode() >= 21061000)) {
			return true;
		}
		return false;
	}

	public static boolean isVersionAtLeast30() {
		HostInfo localHostInfo = getHostInfo();
		if ((localHostInfo != null)
				&& (localHostInfo.getVersionCode() >= 30250000)) {
			return true;
		}
		return false;
	}
}
