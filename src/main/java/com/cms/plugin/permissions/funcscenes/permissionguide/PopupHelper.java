/*
 * Lazily created singleton with no fields or methods beyond getInstance, which creates the
 * instance on the first call.
 */
package com.cms.plugin.permissions.funcscenes.permissionguide;

public final class PopupHelper {	
	private static PopupHelper instance;
	
	public static PopupHelper getInstance(){
		if(instance == null){
			instance = new PopupHelper();
		}
		return instance;
	}
}
