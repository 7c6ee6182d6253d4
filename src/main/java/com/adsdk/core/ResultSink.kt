package com.adsdk.core

// kotlin.Result's failure box (internal in the stdlib), as ResultUtils builds and unwraps it.
object ResultSink {
    class Failure(@JvmField val exception: Throwable) : java.io.Serializable
}
