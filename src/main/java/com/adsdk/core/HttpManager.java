package com.adsdk.core;

import com.core.ApiError;
import com.core.HttpHelper;

/**
 * GET request whose failure is reported as a RequestError; the request itself is HttpHelper's
 * (query parameters, Gson reading, main-thread answer, only this machine called).
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public <T> void request(String url, RequestParams params, final ListenerTarget<T> listener,
                            Class<? extends T> cls) {
        HttpHelper.getInstance().get(url, params, new ListenerTarget<T>() {
            @Override
            public void onSuccess(T data) {
                listener.onSuccess(data);
            }

            @Override
            public void onError(ApiError error) {
                listener.onError(new RequestError(error.message));
            }
        }, cls);
    }
}
