package com.adsdk.core;

/** What a reward task request answers: the coins (money) it grants and the data value sent with it. */
public class MoneyProgress {
    public final int money;
    public final int data;

    public MoneyProgress(int money, int data) {
        this.money = money;
        this.data = data;
    }

    public int getMoney() {
        return money;
    }

    public int getData() {
        return data;
    }
}
