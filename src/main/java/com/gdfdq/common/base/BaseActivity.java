package com.gdfdq.common.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base Activity of the cleaner screens (AbstractBaseActivity, the big-file screens).
 */
public class BaseActivity extends AppCompatActivity {
    /** Log tag: the screen's class name. */
    public final String TAG = getClass().getSimpleName();
}
