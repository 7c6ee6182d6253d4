package com.gd.fdq.bean;

/** One feng-shui row: a heading (may be empty) and its text. */
public class FengShuiBean {

    private final String title;
    private final String content;

    public FengShuiBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
