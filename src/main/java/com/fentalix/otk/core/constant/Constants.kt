/*
 * Holds app-wide keys and ad placement ids, each produced by StringDecoder.decode when the object
 * is first accessed. The three nullable vars at the end can be reassigned at runtime, so readers
 * of those ids must handle null.
 */
package com.fentalix.otk.core.constant

import com.adsdk.core.StringDecoder

object Constants {

    val DEFAULT_FUNCTION_CONFIG_PATH = StringDecoder.decode("")

    //区分功能是从哪里跳转过去的
    @JvmField val KEY_FROM = StringDecoder.decode("")
    //网络加速
    @JvmField val VALUE_NET = StringDecoder.decode("")
    //垃圾清理
    @JvmField val VALUE_RUBBISH = StringDecoder.decode("")
    //手机加速
    @JvmField val VALUE_SPEED = StringDecoder.decode("")
    //省电
    @JvmField val VALUE_BATTERY = StringDecoder.decode("")
    //新闻
    @JvmField val VALUE_NEWS = StringDecoder.decode("")
    val VALUE_CHICK = StringDecoder.decode("")

    //通用 - 全屏激励视频广告位id
    val COMMON_FULL_REWARD = StringDecoder.decode("")

    //通用 - 激励视频广告位id
    val COMMON_REWARD= StringDecoder.decode("")

    //详情 - 信息流广告位id
    val DETAIL_NATIVE_AD = StringDecoder.decode("")

    //锁屏广告位 id
    var LOCK_AD_ID: String? = StringDecoder.decode("")

    /**
     * Mutable and nullable like the other ad id vars, so code that reads it must allow for null
     * after reassignment.
     */
    var FUNCTION_AD_ID: String? = StringDecoder.decode("")

    //插屏广告位 id
    var INTERSTITIAL_AD: String? = StringDecoder.decode("")


}
