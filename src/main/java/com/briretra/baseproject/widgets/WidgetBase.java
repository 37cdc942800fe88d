/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.briretra.baseproject.widgets;

public abstract class WidgetBase {

}
