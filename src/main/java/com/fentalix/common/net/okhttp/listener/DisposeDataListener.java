package com.fentalix.common.net.okhttp.listener;

import com.fentalix.common.net.okhttp.exception.OkHttpException;

/** Receives a request's result on the main thread. */
public abstract class DisposeDataListener<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(OkHttpException e);
}
