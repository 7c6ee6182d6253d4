package com.adsdk.core

import android.util.Pair

/** Where the analytics SDK's events go (AppContextHolder.sReportProvider). */
interface ReportProvider {
    fun track(eventName: String, params: Array<Pair<String, String>>)
}
