/*
 * Maps weather text, short weather keys and air quality levels to resource ids, with a default id
 * for anything not recognised.
 */
package com.adsdk.core

// Returns resource ids of the weather and air quality icons.
class WeatherIconMapper {
    companion object {
        fun getWeatherIcon(type: String): Int {
            // Each branch is a substring test and the first match wins. "雷阵雨" also contains "雨",
            // so that branch must stay above the "雨" check to get its own id. Text containing both
            // "阴" and "多云" gets the "阴" id.
            return when {
                type.contains("雾") -> 2131165940
                type.contains("冰") -> 2131165934
                type.contains("阴") -> 2131558402
                type.contains("沙") -> 2131165937
                type.contains("多云") -> 2131558400
                type.contains("雷阵雨") -> 2131165936
                type.contains("雨") -> 2131558403
                type.contains("雪") -> 2131165941
                else -> 2131558401
            }
        }

        /**
         * Null or any level other than the four listed gets the same id as "优".
         */
        fun getAqiIcon(level: String?): Int {
            return when (level) {
                "优" -> 2131558426
                "良" -> 2131558427
                "轻度" -> 2131558428
                "重度" -> 2131558429
                else -> 2131558426
            }
        }

        /**
         * Keys are matched exactly, unlike the substring tests in getWeatherIcon. An unknown key
         * gets the same id as "qing", which is also getWeatherIcon's default.
         */
        fun getWeatherIconByKey(type: String): Int {
            return when (type) {
                "qing" -> 2131558401
                "yin" -> 2131558402
                "yun" -> 2131558400
                "yu" -> 2131558403
                "shachen" -> 2131165937
                "xue" -> 2131165941
                "bingbao" -> 2131165934
                "wu" -> 2131165940
                "lei" -> 2131165936
                else -> 2131558401
            }
        }
    }
}
