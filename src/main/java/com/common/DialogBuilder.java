package com.common;

/** The WeChat file tab's name for BottomOperationDialogBuilder (it calls setTitleSize). */
public class DialogBuilder extends BottomOperationDialogBuilder {

    public void setTitleSize(int sp) {
        setTitleTextSize(sp);
    }
}
