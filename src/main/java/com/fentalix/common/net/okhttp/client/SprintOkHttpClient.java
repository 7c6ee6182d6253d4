/*
 * Builds one shared OkHttpClient in a static initializer and offers helpers that enqueue requests
 * on it asynchronously, returning the Call so callers can cancel it. Application interceptors run
 * in the order added: a pass-through copy, an offline cache fallback with a retry loop,
 * DataEncryptInterceptor and, in debug builds, a body logger; a body-level network interceptor
 * also runs. Results reach the caller through the given Callback, JsonCallback or a FileCallback
 * wrapping a DisposeDataHandle.
 */
package com.fentalix.common.net.okhttp.client;

import com.fentalix.common.net.okhttp.interceptor.DataEncryptInterceptor;
import com.fentalix.common.net.okhttp.listener.DisposeDataHandle;
import com.fentalix.common.net.okhttp.response.FileCallback;
import com.fentalix.common.net.okhttp.response.JsonCallback;
import com.fentalix.common.utils.HttpsUtils;
import com.fentalix.core.AppGlobal;
import com.fentalix.core.log.SprintLog;
import com.fentalix.core.utils.AndroidUtils;
import com.tools.StringLookup;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

/**
 * Description：网络访问工具
 */

public class SprintOkHttpClient {

    public static final OkHttpClient mOkHttpClient;

    /**
     * Seconds, applied alike to connect, write and read.
     */
    public static final int TIME_OUT = 15;

    public static final int MAXTRETRY_COUNT = 0;

    /**
     * Static, so the count is shared by all requests through the client.
     */
    public static int retryCount = 0;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.followRedirects(true);

        builder.addInterceptor(chain -> {
            Request request = chain.request().newBuilder().build();
            return chain.proceed(request);
        }).addInterceptor(chain -> {
            Request request = chain.request();
            // Without network, answer from the cache only
            if (!AndroidUtils.INSTANCE.isNetworkConnected(AppGlobal.sContext)) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response originalResponse = chain.proceed(request);
            // Connectivity is checked again after the call returns, so it can differ from the
            // check made before it.
            if (!AndroidUtils.INSTANCE.isNetworkConnected(AppGlobal.sContext)) {
                originalResponse.newBuilder()
                        .header(StringLookup.lookup(""), StringLookup.lookup("") + 0)
                        .removeHeader(StringLookup.lookup(""))
                        .build();
            } else {
                // 60 * 60 * 4 evaluates to 14400, appended as text to the looked-up prefix.
                originalResponse.newBuilder()
                        .header(StringLookup.lookup(""), StringLookup.lookup("") + (60 * 60 * 4))
                        .removeHeader(StringLookup.lookup(""))
                        .build();
            }

            // With MAXTRETRY_COUNT at 0 the body never runs; if raised, each retry closes the
            // failed response before sending the same request again so its connection is released.
            while (!originalResponse.isSuccessful() && retryCount < MAXTRETRY_COUNT) {
                retryCount++;
                originalResponse.close();
                originalResponse = chain.proceed(request);
            }

            return originalResponse;
        }).addNetworkInterceptor(new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new DataEncryptInterceptor());

        // In debug builds TLS uses the socket factory and trust manager from HttpsUtils, and a
        // second body logger is appended after the encryption interceptor.
        if (SprintLog.INSTANCE.getCheckDebug()) {
            builder.sslSocketFactory(HttpsUtils.initSSLSocketFactory(), HttpsUtils.initTrustManager());
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> {
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        mOkHttpClient = builder.build();
    }

    /**
     * FileCallback receives the response and passes the outcome to handle on OkHttp's dispatcher
     * threads, not the caller's.
     */
    public static Call downloadFile(Request request, DisposeDataHandle handle) {
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new FileCallback(handle));
        return call;
    }

    public static Call sendRequest(Request request, Callback callback) {
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
        return call;
    }

    public static Call sendRequest(Request request, JsonCallback callback) {
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Discards every message, so the body-level network logging produces no output.
     */
    public static class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(@NotNull String message) {
        }
    }
}
