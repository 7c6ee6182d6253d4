package com.core;

import java.util.LinkedHashMap;

/** Query parameters of a HttpHelper request, in the order they are put. */
public class ApiParams extends LinkedHashMap<String, String> {
}
