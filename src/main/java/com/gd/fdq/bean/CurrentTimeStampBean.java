package com.gd.fdq.bean;

/** Server time answer: data is the time in seconds. */
public class CurrentTimeStampBean {
    private long data;

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
