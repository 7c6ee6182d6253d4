/*
 * Prints text character by character on a timer, appending a cursor string after every odd-length
 * prefix so that it blinks. Parameters are stored by `startPrint` or `setPrintParams`, and
 * printing starts only when `startTimer` runs. Each tick from the `Timer` thread is posted to the
 * UI thread before the view text changes. The timer stops itself once the whole text is shown.
 */
package com.gd.fdq.modules.main.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

public class PrinterTextView extends AppCompatTextView {

    public String text;            // 要打的文本
    public int interval = 40;      // 打字间隔
    public Timer timer;            // 打字定时器
    public String cursor = "→_→ ";  // 闪烁的光标
    public int index = 0;          // 当前的位置

    public PrinterTextView(Context context) {
        super(context);
    }

    public PrinterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrinterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPrintText(String text) {
        startPrint(text, 40);
    }


    public void startPrint(String text, int interval) {
        setPrintParams(text, interval, "→_→ ");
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
        // Falls back to the text already in the view when none was stored; both empty means no
        // timer is created.
        if (isEmptyString(text)) {
            if (isEmptyString(getText().toString())) {
                return;
            } else {
                text = getText().toString();
            }
        }
        setText("");
        stopTimer();
        index = 0;
        timer = new Timer();
        PrinterTextView.PrintTask task = new PrinterTextView.PrintTask();
        // The first character appears after one interval, not immediately, since the initial delay
        // equals the period.
        timer.schedule(task, interval, interval);
    }

    // 打字任务
    public class PrintTask extends TimerTask {
        @Override
        public void run() {
            post(() -> {
                if (index < text.length()) {
                    index++;
                    // Example with interval 40 and text "hi": at 40 ms "h→_→ ", at 80 ms "hi", at
                    // 120 ms the else branch sets "hi" again and cancels the timer.
                    setText(String.format("%s%s", text.substring(0, index), ((index & 1) == 1 ? cursor : "")));
                } else {
                    setText(text);
                    stopTimer();
                }
            });
        }
    }

    // 设置打字参数
    public void setPrintParams(String text, int interval, String cursor) {
        // Rejects empty text, an empty cursor or a zero interval without changing any stored
        // value.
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
