package com.fentalix.otk.lker.bean

/** The otk module's name of the history-today answer. */
typealias HistoryTodayListBean = com.fentalix.locker.bean.HistoryTodayListBean
