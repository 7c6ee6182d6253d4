package com.common;

/** Gets one string result, e.g. the path of each junk entry cleaned. */
public interface StringCallback {
    void onResult(String pkg);
}
