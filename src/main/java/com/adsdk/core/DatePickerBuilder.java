/*
 * Wraps the picker library's date picker builder so callers use the app's own option names. Each
 * setter passes its arguments to the library setter of a different spelling, and build() hands
 * this configured builder to the app's DatePickerView.
 */
package com.adsdk.core;

import android.content.Context;

import com.pickerview.OnDateSelectListener;

/** The app's date picker builder over the picker library, with its own option names. */
public class DatePickerBuilder extends com.pickerview.DatePickerBuilder {

    public DatePickerBuilder(Context context, OnDateSelectListener listener) {
        super(context, listener);
    }

    public void setOutsideCancelable(boolean cancelable) {
        setOutSideCancelable(cancelable);
    }

    public void setTitleBackgroundColor(int color) {
        setTitleBgColor(color);
    }

    public void setBackgroundColor(int color) {
        setBgColor(color);
    }

    public void setLabels(String year, String month, String day, String hours, String mins, String seconds) {
        setLabel(year, month, day, hours, mins, seconds);
    }

    /**
     * Overridden so build() gives the app's view type instead of the library's.
     */
    @Override
    public DatePickerView build() {
        return new DatePickerView(this);
    }
}
