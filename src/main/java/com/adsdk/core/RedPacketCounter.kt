/*
 * Tracks daily red packet claims for three placements (back, result page, cash page) and decides
 * in canReceive whether a placement may show. Each placement's record is a ResultCountBean JSON
 * string of date and count, kept in encrypted preferences. Reads return the stored count only when
 * its date equals Times.dateNow(), so a record from an earlier day reads as 0.
 */
package com.adsdk.core

import android.text.TextUtils
import com.google.gson.Gson

object RedPacketCounter {

    // ===== Cash Receive =====
    @JvmStatic
    fun markCashReceived() {
        markReceived("cash_receive_redpacket_json")
    }

    fun getCashReceiveCount(): Int {
        return getReceiveCount("cash_receive_redpacket_json")
    }

    // ===== Result Receive =====
    @JvmStatic
    fun markResultReceived() {
        markReceived("result_receive_redpacket_json")
    }

    fun getResultReceiveCount(): Int {
        return getReceiveCount("result_receive_redpacket_json")
    }

    // ===== Back Receive =====
    @JvmStatic
    fun markBackReceived() {
        markReceived("back_receive_redpacket_json")
    }

    fun getBackReceiveCount(): Int {
        return getReceiveCount("back_receive_redpacket_json")
    }

    // ===== Result Close =====
    // 当日首次调用记录日期并返回1,当日已有记录则返回2
    fun claimDailyResultCount(): Int {
        val spUtils = EncryptedPrefs.instance
        val json = spUtils.getString(com.adsdk.core.AppContextHolder.appContext, "sp_red_packet_count", "result_close_json", "")
        val dateNow = Times.dateNow()
        // A missing record, or one from an earlier day, is replaced by today's date with count 1
        // and the method returns 1. A record already dated today returns 2 without writing, so the
        // first call each day returns 1 and every later call returns 2.
        if (TextUtils.isEmpty(json)) {
            val back =
                com.adsdk.core.ResultCountBean(dateNow, 1)
            spUtils.putString(com.adsdk.core.AppContextHolder.appContext, "sp_red_packet_count", "result_close_json", Gson().toJson(back))
        } else {
            val counter: com.adsdk.core.ResultCountBean =
                Gson().fromJson(json, com.adsdk.core.ResultCountBean::class.java)
            if (dateNow == counter.date) {
                return 2
            }
            val back =
                com.adsdk.core.ResultCountBean(dateNow, 1)
            spUtils.putString(com.adsdk.core.AppContextHolder.appContext, "sp_red_packet_count", "result_close_json", Gson().toJson(back))
        }
        return 1
    }


    // ===== 通用方法 =====
    fun getReceiveCount(key: String): Int {
        val spUtils = EncryptedPrefs.instance
        val json = spUtils.getString(com.adsdk.core.AppContextHolder.appContext, "sp_red_packet_count", key, "")
        val dateNow = Times.dateNow()
        if (!TextUtils.isEmpty(json)) {
            val counter: com.adsdk.core.ResultCountBean =
                Gson().fromJson(json, com.adsdk.core.ResultCountBean::class.java)
            if (dateNow == counter.date) {
                return counter.count
            }
        }
        return 0
    }

    /**
     * Writes a fresh count of 1 instead of incrementing, so a stored count never exceeds 1.
     */
    private fun markReceived(key: String?) {
        val spUtils = EncryptedPrefs.instance
        val dateNow = Times.dateNow()
        val back =
            com.adsdk.core.ResultCountBean(dateNow, 1)
        spUtils.putString(com.adsdk.core.AppContextHolder.appContext, "sp_red_packet_count", key, Gson().toJson(back))
    }

    /**
     * 检查是否可领取红包
     *
     * @param method 方式: 1-返回, 2-结果页, 3-提现页
     * @return true-可以领取, false-不能领取
     */
    @JvmStatic
    fun canShow(method: Int): Boolean = canReceive(method)

    @JvmStatic
    fun canReceive(method: Int): Boolean {
        val backCount = getBackReceiveCount()
        val resultCount = getResultReceiveCount()
        val cashCount = getCashReceiveCount()

        return when (method) {
            1 -> { //返回方式领取：提现页和结果页都可以领取,但是不能组合两个位置方式领取
                // Example: cash claimed today (cashCount 1) with back and result at 0 gives true.
                // With both cash and result at 1 it gives false, so no more than two placements
                // are used per day.
                backCount == 0 && (cashCount == 0 || resultCount == 0)
            }
            2 -> { // 结果页方式领取：当日第二次起才可领取,且不能组合另外两个位置方式领取
                // claimDailyResultCount runs first and writes today's record as a side effect, so
                // the day's first result-page check returns false and also uses up the first-call
                // state.
                claimDailyResultCount() == 2 && resultCount == 0 && (cashCount == 0 || backCount == 0)
            }
            3 -> { // 提现页方式领取：每日只领取一次,且不能组合另外两个位置方式领取
                cashCount == 0 && (resultCount == 0 || backCount == 0)
            }
            else -> false
        }
    }
}
