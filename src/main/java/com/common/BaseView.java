package com.common;

/**
 * Marker of an MVP view: the type BasePresenter keeps its view as.
 */
public interface BaseView {
}
