package com.adsdk.core;

/**
 * Answer of a reward task request. A failure reaches onFailure, which passes it on to onFailed and
 * then onError, so a caller overrides whichever name it uses.
 */
public abstract class RequestCallback {
    public abstract void onSuccess(MoneyProgress moneyProgress);

    public void onFailure(int code, String msg) {
        onFailed(code, msg);
    }

    public void onFailed(int code, String msg) {
        onError(code, msg);
    }

    public void onError(int code, String msg) {
    }
}
