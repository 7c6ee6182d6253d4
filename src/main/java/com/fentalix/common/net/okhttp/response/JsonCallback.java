package com.fentalix.common.net.okhttp.response;

import android.os.Handler;
import android.os.Looper;

import com.fentalix.common.net.okhttp.exception.OkHttpException;
import com.fentalix.common.net.okhttp.listener.DisposeDataHandle;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Parses a JSON body into the handle's class and hands it to the listener on the main thread. */
@SuppressWarnings("unchecked")
public class JsonCallback implements Callback {

    protected final DisposeDataHandle handle;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsonCallback(DisposeDataHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail(new OkHttpException(OkHttpException.NETWORK_ERROR, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object result;
        try {
            if (!response.isSuccessful()) {
                fail(new OkHttpException(response.code(), response.message()));
                return;
            }
            String body = response.body() == null ? null : response.body().string();
            result = handle.mClass == null ? body : new Gson().fromJson(body, handle.mClass);
        } catch (Exception e) {
            fail(new OkHttpException(OkHttpException.JSON_ERROR, e));
            return;
        } finally {
            response.close();
        }
        deliver(result);
    }

    protected void deliver(final Object result) {
        mainHandler.post(() -> {
            if (handle.mListener != null) {
                handle.mListener.onSuccess(result);
            }
        });
    }

    protected void fail(OkHttpException e) {
        mainHandler.post(() -> {
            if (handle.mListener != null) {
                handle.mListener.onFailure(e);
            }
        });
    }
}
