/*
 * Maps small integer style codes to drawable, colour and emphasis choices that the notice classes
 * apply in setTypeStyle and setTextRes. Each method starts from a default and overrides it only
 * for specific codes, so an unknown code gets the default.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.graphics.Color;

import com.cms.plugin.permissions.R;

public final class NoticeStyles {
	
	public static int getIconRes(int style) {
		int res = R.drawable.bk;
		switch(style) {
		case 2:
			res = R.drawable.bj;
			break;
		case 3:
			res = R.drawable.bi;
			break;
		}
		return res;
	}
	
	/**
	 * Codes 4 and 5 share one drawable. Code 6 returns a colour resource, which
	 * setBackgroundResource also accepts. Codes 1 and 3 have their own drawables, and anything
	 * else, such as 0 or 2, gets the default.
	 */
	public static int getBackgroundRes(int style) {
		int res = R.drawable.be;
		switch(style) {
		case 1:
			res = R.drawable.b9;
			break;
		case 3:
			res = R.drawable.bb;
			break;
		case 5:
			res = R.drawable.bh;
			break;
		case 4:
			res = R.drawable.bh;
			break;
		case 6:
			res = R.color.ag;
			break;
		}
		return res;
	}
	
	public static int getTextColor(int style, Context context) {
		int colorRes = android.R.color.white;
		int colorTint;
		// A null context gives Color.WHITE directly, because resolving a colour resource needs a
		// context.
		if(context == null) {
			colorTint = Color.WHITE;
		} else {
			switch(style) {
			case 3:
			case 4:
				colorRes = R.color.ad;
				break;
			case 5:
				colorRes = R.color.ah;
				break;
			}
			// Codes 3 and 4 share one colour resource and 5 has another. Any other code resolves
			// the platform white resource.
			colorTint = context.getResources().getColor(colorRes);
		}
		return colorTint;
	}
	
	public static int getMessageColor(int style, Context context) {
		// With a null context the result is Color.WHITE whatever the style. Otherwise codes 4 and
		// 5 resolve one colour resource and every other code resolves the default.
		int colorTint = context == null ? Color.WHITE : R.color.af;
		switch(style) {
		case 5:
		case 4:
			colorTint = R.color.ah;
			break;
		}
		return context == null ? Color.WHITE : context.getResources().getColor(colorTint);
	}
	
	/**
	 * True only for codes 4 and 5. The notice classes use this to show or hide their divider.
	 */
	public static boolean isEmphasized(int style) {
		boolean isEmphasized = false;
		switch(style) {
		case 5:
		case 4:
			isEmphasized = true;
			break;
		}
		return isEmphasized;
	}
}
