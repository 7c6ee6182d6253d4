// Stand-in for the ZYT mediation SDK's adapter factory base (com.zyt.mediation.base.BaseAdAdapterFactory).
package com.zyt.mediation.base;

import android.content.Context;

import com.adsdk.core.AdapterFetcher;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

import java.util.HashMap;
import java.util.Map;

public class BaseAdAdapterFactory<T> {
    public final Map<DspType, AdapterFetcher<T>> fetchers = new HashMap<>();

    public void registerPlatform(DspType platform, AdapterFetcher<T> fetcher) {
        fetchers.put(platform, fetcher);
    }

    /** The adapter of the engine's platform, or null when no fetcher is registered for it. */
    public T getAdapter(Context context, String requestId, AdConfigBean.DspEngine engine) {
        AdapterFetcher<T> fetcher = fetchers.get(engine.getDspType());
        return fetcher == null ? null : fetcher.fetch(context, requestId, engine);
    }
}
