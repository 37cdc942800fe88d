package com.briretra.baseproject.utils;

/**
 * Empty abstract class; it has no fields, methods or constructors of its own.
 */
public abstract class UtilsPlaceholderC {

}
