package com.gd.fdq.bean;

/** Coins granted by a reward task, as the reward dialogs show them. */
public class CoinBean {
    public final int coin;

    public CoinBean(int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }
}
