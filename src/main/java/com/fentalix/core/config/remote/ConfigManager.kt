/*
 * Loads bundled JSON assets and turns them into typed config objects held by one shared instance.
 * init first parses the function configs: each entry of the registry's map is stored under its
 * name in mRemoteConfig, and the center control entry is stored the same way. It then parses the
 * ad slot config into mFunctionAdConfig. Other code reads both holders through instance, so values
 * are present only after init has run.
 */
package com.fentalix.core.config.remote

import android.content.Context
import android.text.TextUtils
import com.android.mobi.core.log.LocalLogAnnoTag
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fentalix.common.utils.FileUtils
import com.fentalix.core.AppGlobal
import com.fentalix.core.config.scene.CenterControlConfig
import com.fentalix.core.config.scene.FunctionAdConfig
import com.fentalix.core.log.SprintLog
import com.fentalix.core.module.Registry
import com.runtime.StringLookup
import org.json.JSONObject

@LocalLogAnnoTag("ConfigManager")
class ConfigManager {
    companion object {
        /**
         * Created once on first access, and the synchronized lazy gives concurrent first callers
         * the same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ConfigManager() }
    }

    val mRemoteConfig = RemoteConfig()
    val mFunctionAdConfig = FunctionAdConfig()

    private fun parseLocalAdConfig(ctx: Context) {
        // Only checks that the asset exists; the content is read from a second stream below
        val inputStream = try {
            ctx.assets.open(StringLookup.lookup(""))
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        } ?: throw RuntimeException(StringLookup.lookup(""))
        val inputStream1 = ctx.assets.open(StringLookup.lookup(""))
        val data = FileUtils.readFile(inputStream1, StringLookup.lookup(""))
        data?.let {
            SprintLog.d(StringLookup.lookup("") + data)

            val jsonObject = JSONObject(data)
            // A missing top-level object throws too, so nothing below runs and the current slot
            // config is left as it is.
            val jsonStr = jsonObject.optJSONObject(StringLookup.lookup("")) ?:
                throw RuntimeException(StringLookup.lookup(""))
            // The key for this build is tried first; if its entry is missing or empty, optString
            // returns an empty string and the fallback key below is used.
            var ver = AppGlobal.sConfig.getAdConfigKey()
            var scene = jsonStr.optString(ver)
            if (TextUtils.isEmpty(scene)) {
                scene = jsonStr.optString(StringLookup.lookup(""))
            }
            // If both keys give empty text, Gson returns null and the stored slot config becomes
            // null.
            val ts = Gson().fromJson(scene, FunctionAdConfig.AdSlotIdConfig::class.java)
            mFunctionAdConfig.setSlotIdConfig(ts)
        }
    }

    private fun parseLocalFunctionConfig(ctx: Context) {
        val inputStream = ctx.assets.open(StringLookup.lookup(""))
        val data = FileUtils.readFile(inputStream, StringLookup.lookup(""))
        data?.let {
            SprintLog.d(StringLookup.lookup("") + data)
            val jsonObject = JSONObject(data)
            val jsonStr: JSONObject = jsonObject.optJSONObject(StringLookup.lookup(""))
            // Each registry entry supplies a key and a target class; a null map skips all parsing,
            // including the center control entry below.
            val jsonMap = Registry.getJsonMap()

            jsonMap?.let {
                var gson: Gson = GsonBuilder().create()

                for (json in jsonMap) {
                    val name = json.key
                    // Errors are caught per entry, so a malformed section is logged and the others
                    // still load; a missing key gives an empty string, Gson returns null for it,
                    // and setConfig stores nothing.
                    try {
                        val config = gson.fromJson<Any>(jsonStr.optString(name), json.clazz)
                        mRemoteConfig.setConfig(name, config)
                        SprintLog.d(StringLookup.lookup("") + name + StringLookup.lookup("") + config)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        SprintLog.d(StringLookup.lookup("") + name + StringLookup.lookup("") + e.message)
                    }
                }

                // Stored under the fixed name that CenterControlConfigHelper later uses to look it
                // up.
                try {
                    val config = gson.fromJson(jsonStr.optString(
                        CenterControlConfig.CenterControlConfigHelper.CENTER_CONTROL_CONFIG_NAME),
                        CenterControlConfig::class.java)
                    mRemoteConfig.setConfig(CenterControlConfig.CenterControlConfigHelper.CENTER_CONTROL_CONFIG_NAME, config)
                    SprintLog.d(StringLookup.lookup("") + config)
                } catch (e: Exception) {
                    e.printStackTrace()
                    SprintLog.d(StringLookup.lookup("") + e.message)
                }
            }
        }
    }

    /**
     * The ad parse can throw, and running it second means the function configs are already stored
     * when it does.
     */
    fun init(ctx: Context) {
        parseLocalFunctionConfig(ctx)
        parseLocalAdConfig(ctx)
    }
}
