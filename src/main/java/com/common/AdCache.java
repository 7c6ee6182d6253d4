package com.common;

import java.util.HashMap;
import java.util.Map;

/** Splash-ad configs by key (AdKeyResolver), filled when a config arrives; empty until then. */
public class AdCache {
    public static final Map<String, AdInfo> cache = new HashMap<>();
}
