/*
 * Shows text with a typewriter effect, one character per timer tick, with a cursor string that
 * blinks on odd steps. `setPrintText` and `startPrint` only store parameters; `startTimer` starts
 * the printing. The `Timer` thread posts each step to the view's UI thread. After the last
 * character, the full text is set and the timer is cancelled.
 */
package com.gd.fdq.modules.main.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

public class MyPrintTextView extends AppCompatTextView {
    public String text;
    public int interval = 50;
    public Timer timer;
    public String cursor = "_";
    public int index = 0;          // 当前的位置

    public MyPrintTextView(Context context) {
        super(context);
    }

    public MyPrintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPrintTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPrintText(String text) {
        startPrint(text, 50);
    }

    public void startPrint(String text, int interval) {
        setPrintParams(text, interval, "_");
    }

    // 停止计时器
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 开启计时器
    public void startTimer() {
        // With no stored text, the view's current text is printed instead; if that is empty too,
        // nothing starts.
        if (isEmptyString(text)) {
            if (isEmptyString(getText().toString())) {
                return;
            } else {
                text = getText().toString();
            }
        }
        setText("");
        // Cancels any earlier run first, so two timers never type into the view at once.
        stopTimer();
        index = 0;
        timer = new Timer();
        PrintTask task = new PrintTask();
        timer.schedule(task, interval, interval);
    }

    // 打字任务
    public class PrintTask extends TimerTask {
        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (index < text.length()) {
                        index++;
                        // The cursor shows only when index is odd: for "abc" the ticks show "a_",
                        // "ab", "abc_", then "abc".
                        setText((text.substring(0, index) + ((index & 1) == 1 ? cursor : "")));
                    } else {
                        setText(text);
                        stopTimer();
                    }
                }
            });
        }
    }

    // 设置打字参数
    public void setPrintParams(String text, int interval, String cursor) {
        // The whole call is ignored if any argument is empty or interval is 0, keeping all three
        // previous values.
        if (isEmptyString(text) || interval == 0 || isEmptyString(cursor)) {
            return;
        }
        this.text = text;
        this.interval = interval;
        this.cursor = cursor;
    }

    public final boolean isEmptyString(String str) {
        return null == str || "".equals(str);
    }
}
