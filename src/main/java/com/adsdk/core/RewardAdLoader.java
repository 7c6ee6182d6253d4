/*
 * Loads reward ads engine by engine and reports a fill to the load listener. For each adapter,
 * loadAdapter either serves a cached response for the placement at once or sets up the adapter and
 * requests an ad. Every adapter built by createAdapter is kept, so that once the engine list is
 * exhausted a ready one can still be delivered before failure is reported.
 */
package com.adsdk.core;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.RewardAdLoadListener;
import com.zyt.mediation.RewardAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.reward.BaseRewardAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RewardAdLoader extends BaseAdLoader<BaseRewardAdapter, RewardAdLoadListener> {

    /**
     * Filled lazily by createAdapter in creation order, skipping null results; the fallback in
     * loadNext scans it front to back.
     */
    public List<BaseRewardAdapter> adapters;//临时存储创建对象，用于最下层兜底时，判断最近是否有可以展现的 激励广告

    public AdParam adParam;


    /**
     * Guards cancel so that only the first call reaches super.cancel; volatile makes the write
     * visible to other threads.
     */
    public volatile boolean finished = false;

    /**
     * placementId is kept both in this class's own field and in the base class through
     * setPlacement; the listener calls use the field.
     */
    public static RewardAdLoader create(String placementId, AdParam adParam, RewardAdLoadListener listener) {
        RewardAdLoader rewardAdLoader = new RewardAdLoader();
        rewardAdLoader.adParam = adParam;
        rewardAdLoader.placementId = placementId;
        rewardAdLoader.setPlacement(placementId);
        rewardAdLoader.setLoadListener(listener);
        return rewardAdLoader;
    }
    public String placementId;

    @Override
    public void loadAdapter(@NonNull BaseRewardAdapter adapter, String engineName, String placement) {
        DspType dspType = adapter.getDspType();
        String dsp = dspType.getPlatform();
        RewardLoadCallback listener = new RewardLoadCallback() {
            @Override
            public void onADLoaded(RewardAdResponse response) {
                // The fill is tracked and the listener notified only when tryDeliver returns
                // false; a true result ends handling here.
                if (!tryDeliver(placement, adapter, response, dspType, adapter.getLifetime())) {
                    AdReporter.trackEvent("ares_dev_fill",
                            requestTag, placementId,
                            "reward",
                            requestId, dsp);
                    if (loadListener != null) {
                        ((RewardAdLoadListener) loadListener).onLoaded(placementId,
                                RewardResponseWrapper.create(requestTag, placementId,
                                placement, dspType, requestId,
                                response, RewardAdLoader.this));
                    }
                }
            }

            @Override
            public void onADRequest() {

            }

            @Override
            public void onTimeout(String msg) {
                L.e(String.format("[platform-%s-%s] adsdk timeout, Reason：%s",
                        engineName, placementId, msg));
                // Timeout and error both hand the adapter back to the base loader after logging,
                // leaving what happens next to it.
                onAdapterTimeout(adapter);
            }

            @Override
            public void onADError(String error) {
                L.e(String.format("[platform-%s-%s] adsdk error, Reason：%s",
                        engineName, placementId, error));
                onAdapterError(adapter);
            }
        };
        // A cached response for this placement skips the network request entirely.
        RewardAdResponse adResponse = getCachedResponse(placement, RewardAdResponse.class);
        if (adResponse != null) {//从缓存池直接获取对象
            // A cached adapter is re-bound to this load's param and callback through wrapCached,
            // which, unlike wrap below, takes no timeout.
            if (adResponse instanceof BaseRewardAdapter) {
                ((BaseRewardAdapter) (adResponse)).setParam(adParam);
                ((BaseRewardAdapter) (adResponse)).setAdLoadListener(ListenerWrapper.wrapCached(
                        requestTag, placementId, placement, dspType, requestId, listener));
            }
            listener.onADLoaded(adResponse);
            AdReporter.logCacheHit(requestId, dsp, getAdTypeName(), requestTag, placementId, placement, "get cache");
        } else {
            adapter.setParam(adParam);
            adapter.setAdLoadListener(ListenerWrapper.wrap(
                    requestTag, placementId, placement, dspType, loadTimeout, requestId, listener));
            AdReporter.logRequest(requestId, dsp, "reward", requestTag, placementId, placement, "ready request");
            // loadAd receives placementId, the loader-level id, not the per-engine placement used
            // for caching and wrapping.
            adapter.loadAd(placementId);
        }
    }


    @Override
    public void cancel() {
        if (!finished) {
            finished = true;
            super.cancel();
        }
    }

    @Override
    public void loadNext() {
        // While engineIndex still points into engines, the base class handles the next engine; the
        // fallback below runs only once the index is out of range.
        if (engineIndex >= 0 && engineIndex< engines.size()) {
            super.loadNext();
            return;
        }
        // 引擎列表耗尽后，使用已创建且就绪的激励广告兜底
        String placement = this.placementId;
        if (adapters != null) {
            BaseRewardAdapter cutInAdapter = null;
            // Picks the first non-null, ready adapter in creation order.
            for (BaseRewardAdapter ad : adapters) {
                if (ad != null && ad.isReady()) {
                    cutInAdapter = ad;
                    break;
                }
            }
            if (cutInAdapter != null) {
                // If a ready adapter exists, the method returns without reporting failure, even
                // when loaded or failed is already set and nothing is delivered.
                if (!loaded && !failed) {
                    String dsp = cutInAdapter.getDspType().getPlatform();
                    String adUnitId = cutInAdapter.getAdEngineConfig().getAdUnitId();
                    L.i("[%s-%s-%s] onADLoaded,source:last step traverse flow", cutInAdapter.getAdEngineConfig().getName(), placement, placementId);
                    AdReporter.trackEvent("ares_dev_fill", requestTag, placement, "reward", requestId, dsp);
                    AdReporter.logLoaded(requestId, dsp, "reward", requestTag, placement, placementId);
                    if (loadListener != null) {
                        ((RewardAdLoadListener) loadListener).onLoaded(placementId, RewardResponseWrapper.create(requestTag, placementId, adUnitId, cutInAdapter.getDspType(), requestId, cutInAdapter, this));
                    }
                }
                return;
            }
        }

        // Reached when no adapter was ever created or none is ready; 405 is the code passed to 失败.
        失败( placement, 405);
    }

    @Override
    public String getAdTypeName() {
        return "reward";
    }

    @Override
    public int filterEngines(String placement) {
        int status = super.filterEngines(placement);
        if (status == 0) {
            //在轮询引擎列表前，将最小保证列表移动到最后
            Iterator<AdConfigBean.DspEngine> iterator = engines.iterator();
            List<AdConfigBean.DspEngine> minimumList = new ArrayList<>();
            while (iterator.hasNext()) {
                AdConfigBean.DspEngine next = iterator.next();
                if (DspType.MINIMUM_REWARD.getName().equals(next.getName())) {
                    iterator.remove();
                    minimumList.add(next);
                }
            }
            engines.addAll(minimumList);
        }
        return status;
    }

    @Override
    public BaseRewardAdapter createAdapter(Context context, String placement, AdConfigBean.DspEngine engine) {
        if (adapters == null) {
            adapters = new ArrayList<>();
        }
        // A null adapter is returned to the caller but not recorded in adapters.
        BaseRewardAdapter result = RewardAdapterFactory.create(context, placement, engine);
        if (result != null) {
            adapters.add(result);
        }
        return result;
    }
}
