package com.adsdk.core

import android.view.View
import com.fentalix.otk.fuct.act.HSTA
import com.zyt.mediation.NativerAdListener
import com.zyt.mediation.NativerAdResponse

/** HSTA's native ad: a loaded ad is shown in the screen's ad container. */
class HistoryAdListener(private val activity: HSTA) : NativerAdListener() {

    override fun onAdLoaded(adUnitId: String, response: NativerAdResponse) {
        activity.adLayout.visibility = View.VISIBLE
        activity.adLayout.removeAllViews()
        response.show(activity.adLayout)
    }

    override fun onError(adUnitId: String, error: String) {
    }
}
