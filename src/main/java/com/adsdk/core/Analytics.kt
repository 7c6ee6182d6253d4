/*
 * Forwards a single key-value event to the shared report provider.
 */
package com.adsdk.core

import android.util.Pair

object Analytics {
    fun trackEvent(eventName: String, key: String, value: String) {
        AppContextHolder.sReportProvider.track(eventName, arrayOf(Pair(key, value)))
    }
}
