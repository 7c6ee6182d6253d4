package com.adsdk.core

// The stdlib's suspension marker, as SuspendMarker hands it out.
object CoroutineMarkers {
    val COROUTINE_SUSPENDED: Any
        get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
