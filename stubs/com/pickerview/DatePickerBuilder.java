/*
 * Collects date picker options for DatePickerView. Each setter here returns void, unlike
 * Android-PickerView's TimePickerBuilder, whose setters return the builder so that calls can be
 * chained.
 */
package com.pickerview;

import android.content.Context;
import android.graphics.Color;

import java.util.Calendar;

/**
 * Stand-in for the date picker library (Android-PickerView's TimePickerBuilder, served by no
 * registry here): collects the options and builds a {@link DatePickerView}.
 */
public class DatePickerBuilder {

    final Context context;
    final OnDateSelectListener listener;
    boolean[] type = {true, true, true, false, false, false};
    String submitText = "确定";
    String cancelText = "取消";
    int contentTextSize = 18;
    int titleSize = 18;
    boolean outSideCancelable = true;
    boolean cyclic;
    int titleColor = Color.BLACK;
    int submitColor = Color.BLUE;
    int cancelColor = Color.BLUE;
    int titleBgColor = Color.WHITE;
    int bgColor = Color.WHITE;
    Calendar date;
    Calendar startDate;
    Calendar endDate;
    String[] labels = {"", "", "", "", "", ""};
    boolean centerLabel = true;
    boolean dialog;

    public DatePickerBuilder(Context context, OnDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setType(boolean[] type) {
        this.type = type;
    }

    public void setSubmitText(String text) {
        submitText = text;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void setContentTextSize(int size) {
        contentTextSize = size;
    }

    public void setTitleSize(int size) {
        titleSize = size;
    }

    public void setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setSubmitColor(int color) {
        submitColor = color;
    }

    public void setCancelColor(int color) {
        cancelColor = color;
    }

    public void setTitleBgColor(int color) {
        titleBgColor = color;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
    }

    public void setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public DatePickerView build() {
        return new DatePickerView(this);
    }
}
