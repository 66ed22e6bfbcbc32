/*
 * Holds the fields of one permission-menu report and serializes them as key=value pairs joined by
 * "&", filed under the name that getReportName returns.
 */
package com.cms.plugin.permissions.report;

import com.cms.plugin.permissions.common.report.BaseReport;

public final class MenuPermissionReport extends BaseReport {
	private byte resource;
	private byte region;
	private byte action;
	private String systemUi;
	private byte ifFirst;
	private byte state;

	public MenuPermissionReport(byte resource, byte region, byte action,
			String systemUi, byte ifFirst, byte state) {
		this.resource = resource;
		this.region = region;
		this.action = action;
		this.systemUi = systemUi;
		this.ifFirst = ifFirst;
		this.state = state;
	}

	@Override
	public final String getReportName() {
		return "cmsecurity_cn_permission_menu";
	}

	@Override
	public final String toString() {
		// Bytes print as signed decimals, so (byte)200 appears as -56. A null systemUi prints as
		// "null".
		return "resorce=" + resource + "&region=" + region + "&action="
				+ action + "&system_ui=" + systemUi + "&if_first=" + ifFirst
				+ "&state=" + state;
	}

}
