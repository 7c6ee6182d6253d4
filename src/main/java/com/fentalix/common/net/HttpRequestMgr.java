package com.fentalix.common.net;

import com.fentalix.common.net.okhttp.client.SprintOkHttpClient;
import com.fentalix.common.net.okhttp.exception.OkHttpException;
import com.fentalix.common.net.okhttp.listener.DisposeDataHandle;
import com.fentalix.common.net.okhttp.listener.DisposeDataListener;
import com.fentalix.common.net.okhttp.response.JsonCallback;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** The module's requests, sent through SprintOkHttpClient. */
public class HttpRequestMgr {

    private static final HttpRequestMgr INSTANCE = new HttpRequestMgr();

    public static HttpRequestMgr getInstance() {
        return INSTANCE;
    }

    /**
     * GET url with the params as query parameters; the JSON answer is parsed into clazz. A url
     * that does not parse (e.g. empty) fails at once through listener.onFailure.
     */
    public <T> void get(String url, Map<String, String> params, DisposeDataListener<T> listener, Class<T> clazz) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            listener.onFailure(new OkHttpException(OkHttpException.OTHER_ERROR, "bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // As in com.core.HttpHelper: the setting "fdq.api.host" (host:port) sends the request to that server.
        String host = System.getProperty("fdq.api.host");
        if (host != null && !host.isEmpty()) {
            HttpUrl server = HttpUrl.parse("http://" + host);
            if (server == null) {
                listener.onFailure(new OkHttpException(OkHttpException.OTHER_ERROR, "bad host: " + host));
                return;
            }
            builder.scheme("http").host(server.host()).port(server.port());
        }
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        SprintOkHttpClient.sendRequest(request, new JsonCallback(new DisposeDataHandle(listener, clazz)));
    }
}
