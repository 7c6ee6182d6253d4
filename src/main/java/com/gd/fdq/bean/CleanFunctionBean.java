package com.gd.fdq.bean;

/** Payload of a clean event: which function cleaned (type) and how many bytes it freed. */
public class CleanFunctionBean {

    private int type;
    private long size;

    public CleanFunctionBean(int type, long size) {
        this.type = type;
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public long getSize() {
        return size;
    }
}
