/*
 * Serializable type with a fixed serialVersionUID and no fields or behaviour.
 */
package com.common.spec;

import java.io.Serializable;

public class KsAppAdBaseItem implements Serializable
{
	private static final long serialVersionUID = -6489652992120601154L;

}
