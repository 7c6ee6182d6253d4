/*
 * Carries a coin reward's count, double flag, task key and result type, with each constructor
 * filling only some of them.
 */
package com.gd.fdq.bean;

import com.tools.CoinChecker;

public class GoldParameterHelper {
    public int coinCount;
    public boolean isDouble;
    public String taskTey;
    public int resultType;

    public GoldParameterHelper(int coinCount, boolean isDouble, int resultType) {
        this.coinCount = coinCount;
        this.isDouble = isDouble;
        this.resultType = resultType;
        init();
    }

    /**
     * Can only switch isDouble on: a count accepted by CoinChecker.isSpecialCount forces true even
     * when false was passed, never the reverse.
     */
    private void init() {
        if (CoinChecker.isSpecialCount(coinCount)) {
            isDouble = true;
        }
    }

    /**
     * isDouble starts false here, so it ends true only for a special count.
     */
    public GoldParameterHelper(int coinCount, String taskTey, int resultType) {
        this.coinCount = coinCount;
        this.taskTey = taskTey;
        this.resultType = resultType;
        init();
    }

    public GoldParameterHelper(int coinCount, String taskTey, boolean isDouble) {
        this.coinCount = coinCount;
        this.taskTey = taskTey;
        this.isDouble = isDouble;
        init();

    }
}
