/*
 * A serializable item whose toString emits a fixed summary. It holds no instance fields, so each
 * listed key is paired with a constant zero, false or the text "null".
 */
package com.common.spec;

import java.io.Serializable;

public class InternalAppItem implements Serializable
{

    private static final long serialVersionUID = -1548248864215605738L;

	public InternalAppItem()
	{
	}

	@Override
	public String toString()
	{
		// Appending a null String writes the four letters "null", so the output reads like
		// "[InternalAppItem]source:0,adtype:0,...,pkgName:null,...,prority:0," with a trailing
		// comma, identical for every instance including RcmdData.
		StringBuilder result = new StringBuilder();
		result.append("[InternalAppItem]");
		result.append("source:").append(0).append(",");
		result.append("adtype:").append(0).append(",");
        result.append("adSubType:").append(0).append(",");
		result.append("pkgName:").append((String) null).append(",");
		result.append("title:").append((String) null).append(",");
		result.append("appTitle:").append((String) null).append(",");
		result.append("content:").append((String) null).append(",");
		result.append("buttonContent:").append((String) null).append(",");
		result.append("icon:").append((String) null).append(",");
		result.append("gpUrl:").append((String) null).append(",");
		result.append("bkgImg:").append((String) null).append(",");
        result.append("isDetails:").append(false).append(",");
        result.append("isCommon:").append(false).append(",");
        result.append("showCount:").append(0).append(",");
        result.append("showCountVer:").append(0).append(",");
        result.append("mInterval:").append(0).append(",");
        result.append("prority:").append(0).append(",");
		return result.toString();
	}

}
