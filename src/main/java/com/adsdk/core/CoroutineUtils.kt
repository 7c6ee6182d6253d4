package com.adsdk.core

// Base of SuspendMarker (the stdlib's coroutine intrinsics holder); it adds nothing.
open class CoroutineUtils
