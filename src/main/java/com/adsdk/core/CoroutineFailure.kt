/*
 * Unchecked exception wrapping a cause with a message, marked as internal coroutines API.
 */
package com.adsdk.core

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
public class CoroutineFailure(message: String, cause: Throwable): RuntimeException(message, cause)
