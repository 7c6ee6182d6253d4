package com.adsdk.core

import com.core.ApiError
import com.fentalix.core.log.SprintLog
import com.fentalix.otk.fuct.act.HSTA
import com.fentalix.otk.lker.bean.HistoryTodayListBean

/** HSTA's history-today answer: code 200 fills the list; a failure is only logged. */
class HistoryTodayCallback(private val activity: HSTA) : ListenerTarget<HistoryTodayListBean> {

    override fun onSuccess(data: HistoryTodayListBean?) {
        if (data == null || data.code != 200) {
            return
        }
        HSTA.showHistory(activity, data)
    }

    override fun onError(error: ApiError) {
        SprintLog.d(error.toString())
    }
}
