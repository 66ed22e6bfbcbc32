/*
 * Empty marker type; DialogActivity creates implementations reflectively through their no-argument
 * constructor.
 */
package com.cms.plugin.permissions.common;

public interface DialogBuilder {
}
