package com.adsdk.core

/** A daily counter as stored: the day it counts and the count. */
data class ResultCountBean(val date: String, val count: Int)
