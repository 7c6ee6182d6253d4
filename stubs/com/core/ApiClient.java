package com.core;

import com.gd.fdq.bean.CurrentTimeStampBean;

import io.reactivex.Single;

/**
 * Stand-in for the client of the app's server API, whose address is not in the repo: the one call
 * the home tab makes, the server time, is answered from the device clock (seconds).
 */
public final class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();
    private final Api api = new Api();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public Api getApi() {
        return api;
    }

    public static final class Api {
        public Single<CurrentTimeStampBean> getCurrentTime() {
            return Single.fromCallable(() -> {
                CurrentTimeStampBean bean = new CurrentTimeStampBean();
                bean.setData(System.currentTimeMillis() / 1000L);
                return bean;
            });
        }
    }
}
