package com.adsdk.core;

/**
 * Marker of the screens that act as an MVP view (AbstractBaseActivity implements it).
 */
public interface BaseView {
}
