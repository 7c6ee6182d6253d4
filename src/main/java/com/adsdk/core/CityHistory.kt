/*
 * Keeps a default city as plain text and a list of visited cities as a Gson JSON list in
 * SettingsManager. Each history change re-reads the whole list through getHistory, edits it in
 * memory and writes the full list back under the same key.
 */
package com.adsdk.core

import com.gd.fdq.bean.HistoryWeInfoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CityHistory {

    // City history and default city, stored in preferences as JSON / plain text.
    companion object HistoryManager {
        fun setDefaultAddress(city: String) {
            SettingsManager.getInstance().putString("a_p_p_de_f_ad_r_s", city)
        }

        fun getDefaultAddress(): String {
            return SettingsManager.getInstance().getString("a_p_p_de_f_ad_r_s", "")
        }

        fun getHistory(): ArrayList<HistoryWeInfoBean> {
            var jsonStr = SettingsManager.getInstance().getString("l_c_a_r_s_l_d_t_a", "{}")
            try {
                DebugLog.log("json =- $jsonStr")
                val type: Type = object : TypeToken<ArrayList<HistoryWeInfoBean>>() {}.type
                // The Elvis operator turns a null parse result into an empty list; any parse
                // exception lands in the catch and also yields an empty list.
                return Gson().fromJson(jsonStr, type) ?: ArrayList()
            } catch (e: Exception) {
                // Unreadable data: reset the stored history
                SettingsManager.getInstance().putString("l_c_a_r_s_l_d_t_a", "{}")
            }
            return ArrayList()
        }

        fun removeCity(city: String) {
            val history = getHistory()
            if (history.isEmpty()) return
            // The explicit iterator lets entries be removed during traversal without a
            // ConcurrentModificationException, and it drops every entry with that city name, not
            // just the first.
            val iterator = history.iterator()
            while (iterator.hasNext()) {
                val historyItem = iterator.next()
                if (historyItem.city == city) {
                    iterator.remove()
                }
            }
            SettingsManager.getInstance().putString("l_c_a_r_s_l_d_t_a", Gson().toJson(history))
        }

        fun containsCity(city: String): Boolean {
            val history = getHistory()
            if (history.isEmpty()) return false
            return history.any { it.city == city }
        }

        /**
         * Cities are matched by name only: with history [Beijing], addCity("Beijing", "X", "2")
         * returns false and stores nothing, even though the province and cityId differ.
         */
        fun addCity(city: String, province: String, cityId: String): Boolean {
            val history = getHistory()
            if (history.isEmpty()) {
                history.add(HistoryWeInfoBean(city, province, cityId))
                DebugLog.log("json =- ${Gson().toJson(history)}")
                SettingsManager.getInstance().putString("l_c_a_r_s_l_d_t_a", Gson().toJson(history))
                return true
            }
            history.forEach { item ->
                if (item.city == city) {
                    // forEach is inline, so this return leaves addCity itself, before anything is
                    // appended or saved.
                    return false
                }
            }
            history.add(HistoryWeInfoBean(city, province, cityId))
            SettingsManager.getInstance().putString("l_c_a_r_s_l_d_t_a", Gson().toJson(history))
            return true
        }
    }
}
