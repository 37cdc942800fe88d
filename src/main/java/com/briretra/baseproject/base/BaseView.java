package com.briretra.baseproject.base;

/**
 * Marker of an MVP view: the screen a BasePresenter reports to.
 */
public interface BaseView {
}
