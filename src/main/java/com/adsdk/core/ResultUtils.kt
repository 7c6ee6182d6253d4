/*
 * Boxes a throwable as a failure value and rethrows it when such a value is checked.
 */
package com.adsdk.core

object ResultUtils {
    @PublishedApi
    @SinceKotlin("1.3")
    @JvmStatic
    internal fun createFailure(exception: Throwable): Any = ResultSink.Failure(exception)

    @PublishedApi
    @SinceKotlin("1.3")
    @JvmStatic
    internal fun throwOnFailure(value: Any) {
        // Any value that is not a ResultSink.Failure passes with no effect.
        if (value is ResultSink.Failure) throw value.exception
    }
}
