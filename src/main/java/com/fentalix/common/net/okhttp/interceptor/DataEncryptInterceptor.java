package com.fentalix.common.net.okhttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stands where the client's request-data encryption sits. Its key and scheme are not in this
 * code (the app's keys are hidden and empty), so requests go on as they are.
 */
public class DataEncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
