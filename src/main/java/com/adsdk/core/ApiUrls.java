package com.adsdk.core;

import com.fentalix.common.net.CommonUrlConstants;

/** The otk module's name of the common URLs. */
public final class ApiUrls {

    public static final String HISTORY_TODAY = CommonUrlConstants.HISTORY_TODAY;

    private ApiUrls() {
    }
}
