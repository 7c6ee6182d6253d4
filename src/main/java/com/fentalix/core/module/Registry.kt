package com.fentalix.core.module

/**
 * Names of the remote function configs and the classes their JSON is read into. ConfigManager
 * reads each registered name from the function config and keeps the parsed object under it.
 */
object Registry {

    class JsonEntry(val key: String, val clazz: Class<Any>)

    private val jsonMap = ArrayList<JsonEntry>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun register(key: String, clazz: Class<*>) {
        jsonMap.add(JsonEntry(key, clazz as Class<Any>))
    }

    @JvmStatic
    fun getJsonMap(): List<JsonEntry>? = jsonMap
}
