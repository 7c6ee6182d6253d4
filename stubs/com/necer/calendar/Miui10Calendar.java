// Stand-in for NCalendar's Miui10Calendar (com.necer.calendar, not served by any registry here):
// a plain month grid that shows the days of the current month, one row per week (Monday first).
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class Miui10Calendar extends LinearLayout {

    public Miui10Calendar(Context context) {
        this(context, null);
    }

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int blanks = (month.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < blanks + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setPadding(0, 16, 0, 16);
            if (cell >= blanks) {
                day.setText(String.valueOf(cell - blanks + 1));
            }
            row.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Fill the last week so every column keeps its width.
        while (row != null && row.getChildCount() < 7) {
            row.addView(new TextView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
