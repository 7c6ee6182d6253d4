/*
 * Holds parsed configs by name; null values are never stored, and a repeated name replaces the
 * earlier entry.
 */
package com.fentalix.core.config.remote

class RemoteConfig {
    var configs: HashMap<String, Any>? = HashMap()

    fun <T> getConfig(name: String?) : T? {
        return name?.let { configs?.get(name) } as T
    }

    fun setConfig(name: String, config: Any?) {
        config?.let {
            configs!!.put(name, config)
        }
    }
}
