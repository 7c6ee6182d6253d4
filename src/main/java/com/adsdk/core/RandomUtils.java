/*
 * Produces random alpha values between 0.3 and 0.5, rounded to one decimal place.
 */
package com.adsdk.core;

import java.math.BigDecimal;
import java.util.Random;

/**
 * 随机数字 util
 */
public class RandomUtils {

    static {
        new Random();
    }

    /**
     * 随机获取 0.3-0.5 的 float
     *
     * @return float
     */
    public static float randomAlpha() {
        // Example: a random value of 0.87 gives 0.3 + 0.174 = 0.474, which rounds half up to 0.5.
        // Only 0.3, 0.4 or 0.5 can result.
        BigDecimal bigDecimal = new BigDecimal(0.3f + (Math.random() * (0.5f - 0.3f)));
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }
}
