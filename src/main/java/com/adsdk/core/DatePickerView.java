package com.adsdk.core;

/** The app's date picker view: the picker library's view built from {@link DatePickerBuilder}. */
public class DatePickerView extends com.pickerview.DatePickerView {

    DatePickerView(DatePickerBuilder builder) {
        super(builder);
    }
}
