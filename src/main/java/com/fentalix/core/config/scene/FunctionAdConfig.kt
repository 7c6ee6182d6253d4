/*
 * Holds the ad slot setup that ConfigManager parses: three optional slots, each with an id and a
 * name, read from the JSON keys "1", "2" and "3".
 */
package com.fentalix.core.config.scene

import com.google.gson.annotations.SerializedName

open class FunctionAdConfig {
    open class AdSlotInfo {
        @SerializedName("slot_id")
        var slotId: String? = null
        @SerializedName("slot_name")
        var slotName: String? = null
    }

    open class AdSlotIdConfig {
        @SerializedName("1")
        var lockScreenBigNative: AdSlotInfo? = null
        @SerializedName("2")
        var functionNative: AdSlotInfo? = null
        @SerializedName("3")
        var lockScreenInter: AdSlotInfo? = null
    }

    /**
     * Replaced as a whole on each parse, and null when no slot section was found.
     */
    private var slotIdConfig: AdSlotIdConfig? = null
    fun getSlotIdConfig(): AdSlotIdConfig? {
        return slotIdConfig
    }

    fun setSlotIdConfig(slotIdConfig: AdSlotIdConfig?) {
        this.slotIdConfig = slotIdConfig
    }
}
