package com.adsdk.core;

import com.gyf.immersionbar.R;

/**
 * Both ids are taken from the immersionbar library's R class.
 */
public class ImmersionViewIds {
    public static final int statusBarViewId = R.id.immersion_status_bar_view;
    public static final int navigationBarViewId = R.id.immersion_navigation_bar_view;
}
