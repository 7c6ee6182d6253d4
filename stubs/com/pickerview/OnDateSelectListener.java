package com.pickerview;

import android.view.View;

import java.util.Date;

/** Stand-in for the date picker library (Android-PickerView style): called with the picked date on submit. */
public interface OnDateSelectListener {
    void onTimeSelect(Date date, View v);
}
