/*
 * Implements ModuleApi for red packets. The name and service key are decrypted once when the class
 * loads. initialize runs an AppInstallHelper install task, and getService binds the key to
 * RedPacketService.
 */
package com.adsdk.core

import android.content.Context

class RedPacketModule : ModuleApi {
    companion object {
        @JvmField
        val moduleName = decrypt("")
        @JvmField
        val serviceKey = decrypt("")
    }

    override var settings: ActionHandler = AdLaunchReceiver()

    override fun getModuleName(): String = moduleName

    override fun initialize(context: Context) {
        AppInstallHelper(context).InstallTask(null, null, null, true).execute()
    }

    override fun getService(): ConfigItem = ConfigItem.create(serviceKey, RedPacketService::class.java)
}
