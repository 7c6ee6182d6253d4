/*
 * Key provider contract that adds a key list and a value check taking a flag.
 */
package com.adsdk.core

interface KeyChecker : KeyProvider {
    val keys : Array<String>

    fun check(value : String, flag : Boolean) : Boolean


    companion object {
        init {
            IntentExtras.load("")
        }
    }

}
