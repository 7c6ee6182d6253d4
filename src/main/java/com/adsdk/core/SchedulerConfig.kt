package com.adsdk.core

// Unset, empty or "on" selects the own scheduler, "off" the legacy one.
@JvmField
val useOwnScheduler: Boolean = when (val value = systemProp("kotlinx.coroutines.scheduler")) {
    null, "", "on" -> true
    "off" -> false
    else -> error("System property 'kotlinx.coroutines.scheduler' has unrecognized value '$value'")
}

object SchedulerConfig {
    val default: BaseDispatcher
        get() = if(useOwnScheduler) DefaultScheduler else LegacyScheduler
}
