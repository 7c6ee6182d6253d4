/*
 * Declares an empty interface with no members, usable as a marker type.
 */
package com.adsdk.core

interface RedPacketMarker
