/*
 * Exposes the application context and a report provider that must be assigned before it is first
 * read, since lateinit throws otherwise.
 */
package com.adsdk.core

import android.annotation.SuppressLint
import android.content.Context

class AppContextHolder{
    companion object {
        val sContext: Context get() = AppContext.getContext()
        val appContext: Context get() = sContext
        lateinit var sReportProvider: ReportProvider
    }
}
