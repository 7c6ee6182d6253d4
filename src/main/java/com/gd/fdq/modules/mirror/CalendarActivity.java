package com.gd.fdq.modules.mirror;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.fentalix.main.calender.CalenderFragment;
import com.gd.fdq.R;

/**
 * Host screen of the almanac calendar (CalenderFragment), started by AdActivity ("sprint_calendar").
 */
public class CalendarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // On re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.calendar_content, new CalenderFragment())
                    .commitAllowingStateLoss();
        }
    }
}
