/*
 * Declares an open class with no members, which other classes may extend.
 */
package com.adsdk.core

open class RedPacketLoader
