package com.adsdk.core;

import java.util.LinkedHashMap;

/** Query parameters of a HttpManager request, in the order they are put. */
public class RequestParams extends LinkedHashMap<String, String> {
}
