/*
 * Holds the common per-scene settings that Gson reads from JSON, plus a helper that accepts a null
 * config. Flags count as on only when they equal 1. The helper's fallbacks for a null config can
 * differ from the field initializers, which apply when a JSON key is absent.
 */
package com.fentalix.core.config.scene

import com.google.gson.annotations.SerializedName
import com.runtime.StringLookup

/**
 * 场景配置基类
 **/
open class BaseSceneConfig {
    object BaseSceneConfigHelper {
        fun isInCenterControlDailyLimit(baseSceneConfig: BaseSceneConfig?): Boolean {
            return (baseSceneConfig != null &&
                    baseSceneConfig.centerControlDailyLimit == 1)
        }

        fun isInCenterControlShowInterval(baseSceneConfig: BaseSceneConfig?): Boolean {
            return (baseSceneConfig != null &&
                    baseSceneConfig.centerControlShowInterval == 1)
        }

        fun isOpen(baseSceneConfig: BaseSceneConfig?): Boolean {
            // Any other value, such as 0 or 2, counts as closed.
            return (baseSceneConfig != null && baseSceneConfig.functionOpen == 1)
        }

        fun getDailyLimit(baseSceneConfig: BaseSceneConfig?): Int {
            // A null config gives 10, but a parsed config that lacks daily_limit keeps the
            // initializer's 5.
            return baseSceneConfig?.dailyLimit ?: 10
        }

        fun getShowInterval(baseSceneConfig: BaseSceneConfig?): Long {
            // With no config this is 10L * 60 = 600, but a config without show_interval keeps 60.
            return baseSceneConfig?.showInterval ?: 10L * 60
        }

        fun getFreezeShowTime(baseSceneConfig: BaseSceneConfig?): Long {
            return baseSceneConfig?.freezeShowTime ?: 21600
        }
    }

    /**
     * Gson sets these by reflection, so val fields are also filled from JSON, and keys missing
     * from the JSON keep the initial values shown.
     */
    @SerializedName("function_open")
    val functionOpen: Int = 0
    @SerializedName("daily_limit")
    var dailyLimit: Int = 5
    @SerializedName("show_interval")
    var showInterval: Long = 60L
    @SerializedName("is_center_control_show_interval")
    val centerControlShowInterval: Int = 0
    @SerializedName("is_center_control_daily_limit")
    val centerControlDailyLimit: Int = 0
    @SerializedName("freeze_show_time")
    var freezeShowTime: Long = 21600L

    /**
     * Each field is appended after a looked-up label and the text ends with a parenthesis;
     * ConfigManager's log lines print parsed configs this way.
     */
    override fun toString(): String {
        val sb = java.lang.StringBuilder()
        sb.append(StringLookup.lookup("")).append(functionOpen)
        sb.append(StringLookup.lookup("")).append(dailyLimit)
        sb.append(StringLookup.lookup("")).append(showInterval)
        sb.append(StringLookup.lookup("")).append(centerControlShowInterval)
        sb.append(StringLookup.lookup("")).append(centerControlDailyLimit)
        sb.append(StringLookup.lookup("")).append(freezeShowTime)
        sb.append(")")
        return sb.toString()
    }
}
