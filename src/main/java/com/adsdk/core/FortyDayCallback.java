package com.adsdk.core;

import com.core.ApiError;
import com.fentalix.otk.fuct.act.WTRA2;
import com.fentalix.otk.fuct.bean.OtFortyDayInfoBean;

/** Answer of WTRA2's 40-day request: the list and the rain summary, or a log line. */
public class FortyDayCallback implements ListenerTarget<OtFortyDayInfoBean> {
    private final WTRA2 activity;

    public FortyDayCallback(WTRA2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OtFortyDayInfoBean data) {
        if (data == null || data.result == null || activity.isFinishing()) {
            return;
        }
        WTRA2.setupForecastList(activity, data);
        activity.updateRainSummary(data);
    }

    @Override
    public void onError(ApiError error) {
        LogUtil.d("FortyDayCallback onError " + error);
    }
}
