package com.adsdk.core

/** The stored payout history, newest first, and when it last changed. */
data class LocalIssueInfo(val items: MutableList<Item>, var time: Long) {
    data class Item(val date: String, val amount: Int, val type: Int, val money: Int)
}
