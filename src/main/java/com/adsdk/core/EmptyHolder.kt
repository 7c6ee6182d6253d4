/*
 * Declares a singleton with no members or state.
 */
package com.adsdk.core

object EmptyHolder
