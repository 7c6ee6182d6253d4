/*
 * Buffer of scheduler tasks, built with the base's flag set to false.
 */
package com.adsdk.core

class DefaultBuffer : BufferBase<SchedulerTask>(false)
