/*
 * Empty abstract base type with no members.
 */
package com.briretra.baseproject.utils.netstate;

public abstract class NetStateBase {
}
