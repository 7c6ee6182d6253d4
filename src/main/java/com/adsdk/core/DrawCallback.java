/*
 * A single-method callback through which a DrawResult is handed to the implementer.
 */
package com.adsdk.core;

/**
 * 抽奖回调接口
 */
public interface DrawCallback {
    void onResult(DrawResult result);
}
