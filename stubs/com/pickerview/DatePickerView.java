/*
 * Builds a wheel date picker from a DatePickerBuilder's options using the platform's NumberPicker
 * wheels. The builder's titleColor, contentTextSize and centerLabel are never read, so unlike
 * Android-PickerView no title text is shown, wheel text keeps its default size and each label is
 * drawn after every wheel value.
 */
package com.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Stand-in for the date picker library (Android-PickerView's TimePickerView): a title bar with
 * cancel and submit above one wheel per shown field (year, month, day, hour, minute, second),
 * shown in a dialog or over the activity's content. Submit hands the picked date to the listener.
 */
public class DatePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final DatePickerBuilder options;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private Dialog dialog;

    protected DatePickerView(DatePickerBuilder options) {
        this.options = options;
        start = options.startDate != null ? options.startDate : rangeYear(1900);
        end = options.endDate != null ? options.endDate : rangeYear(2100);
        Calendar initial = options.date != null ? options.date : Calendar.getInstance();

        rootView = new FrameLayout(options.context);
        contentContainer = new LinearLayout(options.context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColor);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = button(options.cancelText, options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(options.submitText, options.submitColor);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        View gap = new View(options.context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        contentContainer.addView(bar);

        LinearLayout wheelRow = new LinearLayout(options.context);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            final String label = options.labels[i] == null ? "" : options.labels[i];
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setFormatter(value -> value + label);
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        contentContainer.addView(wheelRow);

        setRange(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), initial.get(Calendar.YEAR));
        setRange(1, 1, 12, initial.get(Calendar.MONTH) + 1);
        setRange(2, 1, initial.getActualMaximum(Calendar.DAY_OF_MONTH), initial.get(Calendar.DAY_OF_MONTH));
        setRange(3, 0, 23, initial.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, initial.get(Calendar.MINUTE));
        setRange(5, 0, 59, initial.get(Calendar.SECOND));
        NumberPicker.OnValueChangeListener fixDays = (picker, oldVal, newVal) -> {
            if (wheels[2] != null) {
                int max = selected().getActualMaximum(Calendar.DAY_OF_MONTH);
                setRange(2, 1, max, Math.min(wheels[2].getValue(), max));
            }
        };
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(fixDays);
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(fixDays);
        }

        if (options.dialog) {
            dialog = new Dialog(options.context);
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
            dialog.setContentView(rootView);
        } else if (options.outSideCancelable) {
            rootView.setOnClickListener(v -> dismiss());
        }
    }

    private static Calendar rangeYear(int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, 0, 1);
        return c;
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(options.titleSize * 0.75f);
        view.setPadding(32, 24, 32, 24);
        return view;
    }

    private void setRange(int index, int min, int max, int value) {
        NumberPicker wheel = wheels[index];
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(options.cyclic);
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        Calendar initial = options.date != null ? options.date : c;
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = wheels[i] != null ? wheels[i].getValue() : initial.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        c.clear();
        c.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(values[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Hands the date on the wheels to the listener. */
    public void returnData() {
        if (options.listener != null) {
            // The listener always gets contentContainer as its view. Android-PickerView instead
            // passes the view given to its show(View), which this stub does not have.
            options.listener.onTimeSelect(selected().getTime(), contentContainer);
        }
    }

    public void setDialogCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (options.context instanceof Activity && rootView.getParent() == null) {
            ((ViewGroup) ((Activity) options.context).findViewById(android.R.id.content)).addView(rootView);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
