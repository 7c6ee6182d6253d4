package com.adsdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Query parameters of an ApiClient request: the given ones (none when null), then those put. */
public class QueryParams extends LinkedHashMap<String, String> {
    public QueryParams(Map<String, String> initial) {
        if (initial != null) {
            putAll(initial);
        }
    }
}
