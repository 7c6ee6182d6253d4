package com.adsdk.core;

import com.core.ApiError;

/**
 * Answer of a request, called on the main thread: onSuccess with the parsed bean, or onError.
 * HttpManager reports a RequestError, HttpHelper an ApiError; a listener overrides the one its
 * request reports.
 */
public interface ListenerTarget<T> {
    void onSuccess(T data);

    default void onError(RequestError error) {
    }

    default void onError(ApiError error) {
    }
}
