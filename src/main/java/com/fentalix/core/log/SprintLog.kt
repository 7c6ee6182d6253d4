package com.fentalix.core.log

import android.util.Log

/** The fentalix module's debug log. */
object SprintLog {

    private const val TAG = "SprintLog"

    /** Debug-only behaviour (log lines, the debug https set-up) is on in debuggable builds. */
    val checkDebug: Boolean
        get() = Log.isLoggable(TAG, Log.DEBUG)

    fun d(msg: String?) {
        Log.d(TAG, msg.toString())
    }
}
