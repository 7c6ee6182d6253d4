package com.adsdk.core

import android.annotation.SuppressLint
import android.content.Context

class AppContextHolder{
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var sContext: Context
        lateinit var sReportProvider: ReportProvider
    }
}
