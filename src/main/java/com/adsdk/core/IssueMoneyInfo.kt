package com.adsdk.core

/** One payout to record: its date, the amount asked, its type and the money paid. */
data class IssueMoneyInfo(val date: String, val amount: Int, val type: Int, val money: Int)
