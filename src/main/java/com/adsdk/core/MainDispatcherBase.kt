/*
 * Base for main dispatchers that names itself by identity against the registered main dispatcher
 * and its immediate variant. When neither matches, the name falls back to the class name and a hex
 * address.
 */
package com.adsdk.core

import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
abstract class MainDispatcherBase : BaseDispatcher() {
    abstract val immediate: MainDispatcherBase

    @InternalCoroutinesApi
    fun describeMainDispatcher(): String? {
        val main = MainDispatcherHolder.getMain()
        return when {
            this === main -> "Dispatchers.Main"
            // Reading immediate may throw UnsupportedOperationException, which counts as no match
            // so that toString does not fail.
            try {
                val immedidate = main.immediate
                this === immedidate
            } catch (e: UnsupportedOperationException) {
                false
            } -> "Dispatchers.Main.immediate"
            else -> null
        }
    }

    override fun toString(): String = describeMainDispatcher() ?: "${DebugStrings.classSimpleName(this)}@${DebugStrings.hexAddress(this)}"
}
