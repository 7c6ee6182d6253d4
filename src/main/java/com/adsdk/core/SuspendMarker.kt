package com.adsdk.core

/**
 * Exposes the coroutine suspension marker through a static accessor callable from Java.
 */
open class SuspendMarker : CoroutineUtils() {

    companion object {
        @JvmStatic
        fun getCoroutineSuspended(): Any = CoroutineMarkers.COROUTINE_SUSPENDED
    }
}
