package com.adsdk.core

import java.util.Random

abstract class RandomBase : RandomSource() {

    public abstract val Random: Random

    public override fun nextInt(): Int = Random.nextInt()

}
