/*
 * Keeps one shared factory that builds mediation adapters from fetchers registered per DspType.
 * The static helpers all act on that single instance, so a fetcher registered through
 * registerFetcher is visible to later createAdapter calls.
 */
package com.adsdk.core;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.custom.CustomAdInteriorListener;

public class AdapterFactory extends BaseAdAdapterFactory<AdAdapter<AdParam, CustomAdInteriorListener>> {

    public static AdapterFactory getInstance() {
        return FactoryHolder.getInstance();
    }

    public static AdAdapter<AdParam, CustomAdInteriorListener> createAdapter(Context context, String requestId, AdConfigBean.DspEngine engine) {
        return getInstance().getAdapter(context, requestId, engine);
    }

    public static void registerFetcher(DspType platform, AdapterFetcher<AdAdapter<AdParam,CustomAdInteriorListener>> adapterFetcher) {
        getInstance().registerPlatform(platform, adapterFetcher);
    }

    /**
     * The JVM initializes this holder, and with it INSTANCE, once and thread-safely on first use.
     */
    public static final class FactoryHolder {
        public static final AdapterFactory INSTANCE = new AdapterFactory();

        public static AdapterFactory getInstance() {
            return INSTANCE;
        }
    }

}
