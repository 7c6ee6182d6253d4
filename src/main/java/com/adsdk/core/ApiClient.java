package com.adsdk.core;

import com.core.HttpHelper;

import java.util.Map;

/** GET requests of the otk screens: HttpHelper's request, answered to a ListenerTarget. */
public class ApiClient {

    public static final class Holder {
        public static final ApiClient instance = new ApiClient();

        private Holder() {
        }
    }

    public <T> void request(String url, Map<String, String> params, ListenerTarget<T> listener,
                            Class<? extends T> cls) {
        HttpHelper.getInstance().get(url, params, listener, cls);
    }
}
