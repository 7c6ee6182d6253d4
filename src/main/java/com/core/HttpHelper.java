package com.core;

import android.os.Handler;
import android.os.Looper;

import com.adsdk.core.ListenerTarget;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's GET requests: the parameters go on the URL's query, the answer's JSON is read into
 * the given class with Gson and the listener is called on the main thread (onError when the
 * request or the reading fails). The system property "fdq.api.host" (host:port), where set,
 * sends every request to that server instead of the host the URL names; tests and the start
 * command point it at this machine.
 */
public class HttpHelper {
    private static final HttpHelper INSTANCE = new HttpHelper();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    public <T> void get(String url, Map<String, String> params, final ListenerTarget<T> listener,
                        final Class<? extends T> cls) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            fail(listener, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        String host = System.getProperty("fdq.api.host");
        if (host != null && !host.isEmpty()) {
            HttpUrl server = HttpUrl.parse("http://" + host);
            if (server == null) {
                fail(listener, "bad host: " + host);
                return;
            }
            builder.scheme("http").host(server.host()).port(server.port());
        }
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(listener, "http " + response.code());
                        return;
                    }
                    final T data = new Gson().fromJson(body.string(), cls);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(data);
                        }
                    });
                } catch (Exception e) {
                    fail(listener, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void fail(final ListenerTarget<?> listener, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new ApiError(message));
            }
        });
    }
}
