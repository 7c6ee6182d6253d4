// Stand-in for the earn SDK's lucky phone draw screen (com.earn.active.ui.ActiveLuckyPhoneDrawActivity):
// a plain screen.
package com.earn.active.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Opens a one-caption screen, adding the new-task flag Android needs from non-Activity contexts.
 */
public class ActiveLuckyPhoneDrawActivity extends Activity {
    public static void start(Context context, String source) {
        Intent intent = new Intent(context, ActiveLuckyPhoneDrawActivity.class).putExtra("source", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("抽手机");
        setContentView(view);
    }
}
