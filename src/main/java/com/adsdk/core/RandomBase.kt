package com.adsdk.core

import java.util.Random
import kotlin.random.Random as RandomSource

/**
 * Adapts a java.util.Random to Kotlin's Random by delegating nextInt to it.
 */
abstract class RandomBase : RandomSource() {

    public abstract val Random: Random

    public override fun nextInt(): Int = Random.nextInt()

}
