/*
 * Holds the global center-control limits, plus a helper that reads them from the shared
 * ConfigManager store under a fixed name. When no config is stored, either before init or because
 * its JSON section is absent, the helper falls back to a daily limit of 10 and a show interval of
 * 0. A parsed object gets the same values for missing keys.
 */
package com.fentalix.core.config.scene

import com.google.gson.annotations.SerializedName
import com.fentalix.core.config.remote.ConfigManager
import com.runtime.StringLookup

class CenterControlConfig {
    object CenterControlConfigHelper {
        @JvmField
        val CENTER_CONTROL_CONFIG_NAME: String = StringLookup.lookup("")

        fun getCenterControlConfig(): CenterControlConfig? {
            return ConfigManager.instance
                .mRemoteConfig.getConfig<CenterControlConfig>(CENTER_CONTROL_CONFIG_NAME)
        }

        fun getCenterDailyLimit(centerControlConfig: CenterControlConfig?): Int {
            return centerControlConfig?.centerDailyLimit ?: 10
        }

        /**
         * Reads the shared store on each call, so the result follows whatever init last stored.
         */
        fun getCenterShowInterval(): Long {
            val centerControlConfig = getCenterControlConfig()
            return centerControlConfig?.centerShowInterval ?: 0L
        }

        fun getCenterShowInterval(centerControlConfig: CenterControlConfig?): Long {
            return centerControlConfig?.centerShowInterval ?: 0L
        }
    }

    @SerializedName("center_show_interval")
    var centerShowInterval: Long = 0L
    @SerializedName("center_daily_limit")
    var centerDailyLimit: Int = 10

    override fun toString(): String {
        val sb = java.lang.StringBuilder()
        sb.append(StringLookup.lookup("")).append(centerShowInterval)
        sb.append(StringLookup.lookup("")).append(centerDailyLimit)
        sb.append(")")
        return sb.toString()
    }
}
