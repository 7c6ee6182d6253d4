/*
 * Carries the page description, title, text, icon resource id, hour and minute, and id of a local
 * notification as a Serializable value.
 */
package com.gd.fdq.bean

import android.support.annotation.Keep

import java.io.Serializable

@Keep
data class LocalNotifyActionBean(
    val pageDesc: String,
    val title: String,
    val content: String,
    val iconId: Int,
    val showTimeHours: Int,
    val showTimeMinute: Int,
    val notifyId: Int
) : Serializable {
    override fun toString(): String {
        return "LocalNotifyActionBean(pageDesc='$pageDesc', title='$title', content='$content', iconId=$iconId, " +
                "showTimeHours=$showTimeHours, showTimeMinute=$showTimeMinute, notifyId=$notifyId)"
    }
}
