/*
 * Subclass of InternalAppItem that adds nothing, inheriting its serializable form and fixed
 * toString.
 */
package com.common.spec;

public class RcmdData extends InternalAppItem
{

}
