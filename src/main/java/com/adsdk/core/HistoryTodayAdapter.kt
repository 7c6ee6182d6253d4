package com.adsdk.core

/** The otk module's name of the history-today list adapter. */
typealias HistoryTodayAdapter = com.shared.HistoryTodayAdapter
