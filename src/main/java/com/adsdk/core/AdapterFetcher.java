package com.adsdk.core;

import android.content.Context;

import com.zyt.mediation.bean.AdConfigBean;

/** Makes the ad adapter of one platform for an engine config (registered on AdapterFactory). */
public interface AdapterFetcher<T> {
    T fetch(Context context, String requestId, AdConfigBean.DspEngine engine);
}
