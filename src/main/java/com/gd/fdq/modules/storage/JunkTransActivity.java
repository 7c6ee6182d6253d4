/*
 * Shows the junk-clean completion screen and then forwards to the result page. onCreate binds the
 * views and reads the coin and resultSize extras. It then fills the screen either from the passed
 * size or with a generic finished message, and logs which of two variants (A or B) appeared. After
 * the first layout the finish view animates, and a successful end opens NewResultActivity and
 * records the clean time. Back press logs the same variant and returns to MainActivity.
 */
package com.gd.fdq.modules.storage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.phoneBoost.FunctionFinishView;
import com.gd.fdq.modules.result.NewResultActivity;
import com.adsdk.core.FileSizeFormatter;
import com.common.TypefaceHelper;
import com.adsdk.core.MemoryUtil;
import com.common.AnimationPolicy;
import com.adsdk.core.Analytics2;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.SizeFormatter;
import com.adsdk.core.NotificationHelper;

public class JunkTransActivity extends AbstractBaseActivity {
    /**
     * 清理弹窗金钱
     */
    public int cleanDialogCoin = 0;

    /**
     * Size from the intent as two strings, number at index 0 and unit at index 1; null or empty
     * selects the generic-finish variant in every check below.
     */
    public String[] resultSizes;

    public FunctionFinishView finishView;
    public ImageView iconView;
    public TextView subtitleText;
    public TextView sizeText;
    public TextView unitText;
    public RelativeLayout contentLayout;
    public Toolbar toolbar;

    /**
     * Accumulated with += rather than assigned, starting from 0, so it holds the summed available
     * bytes of one populateCleanResult call.
     */
    public long junkSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_junk_trans);
        toolbar = (Toolbar) findViewById(R.id.tab_toolbar);
        toolbar.setTitle(getString(R.string.junk_clean));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // Zero elevation removes the toolbar shadow; the view-level setElevation exists only from
        // Lollipop, hence the version check.
        getSupportActionBar().setElevation(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }

        finishView = (FunctionFinishView) findViewById(R.id.junk_clean_ffv);
        contentLayout = (RelativeLayout) findViewById(R.id.junk_clean_content);
        iconView = (ImageView) findViewById(R.id.junk_clean_result_iv);
        subtitleText = (TextView) findViewById(R.id.junk_clean_result_tv);
        sizeText = (TextView) findViewById(R.id.junk_clean_result_size);
        unitText = (TextView) findViewById(R.id.junk_unit_text);

        // Extras must be read before populateCleanResult, which branches on resultSizes.
        readIntentExtras();
        populateCleanResult();
        Analytics2.logPageShow("rubbish_success_clear_page_show");
    }


    @Override
    public void onPause() {
        super.onPause();
        Analytics2.logClose("CleanFiniFunViewClose");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears everything posted to the view's handler, so nothing runs after destroy. The
        // handler is null once the view is detached.
        android.os.Handler handler = finishView.getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finishView.release();
    }

    public final void returnToMain() {
        // Starts MainActivity only when its static flag reports none alive, so leaving does not
        // stack a second main screen.
        if (!MainActivity.activityAlive) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    public final void populateCleanResult() {

        sizeText.setTypeface(TypefaceHelper.getTypeface());
        contentLayout.setVisibility(View.VISIBLE);
        // For example, two storage paths with 2 GB and 30 GB available give 32 GB, which
        // FileSizeFormatter turns into the text of the description line.
        for (String junkPath : SizeFormatter.getStoragePaths()) {
            junkSize += MemoryUtil.getAvailableBytes(junkPath);
        }

        String sizeStr = FileSizeFormatter.format(junkSize);


        // Variant A: the cleaned amount becomes the headline and is logged; variant B below shows
        // the finished string with an empty unit.
        if (resultSizes != null && resultSizes.length > 0) {
            // 把清理结果记录
            sizeText.setText(resultSizes[0]);
            unitText.setText(resultSizes[1]);
            String sizeDes = "手机剩余可用内存" + sizeStr + ",快来手机加速吧";
            // Joins the resource prefix, number and unit, e.g. "12.5" and "MB" give prefix +
            // "12.5MB" + the trailing word.
            String sizeRes = getResources().getString(R.string.clean_juck_size) + resultSizes[0] + resultSizes[1] + "垃圾";
            finishView.setShowImg(R.drawable.funs_ic_result);
            finishView.setShowtextDes(sizeDes);
            finishView.setShowtext(sizeRes);
            // Appending "" turns the CharSequence from getText into the String the logger takes.
            Analytics2.logEvent("CleanResultValue", sizeText.getText() + "");
            Analytics2.logShow("CleanRubbish_Bridge_A");
        } else {
            finishView.setShowImg(R.drawable.funs_ic_result);
            String sizeDes = "手机剩余可用内存" + sizeStr + ",快来手机加速吧";
            finishView.setShowtextDes(sizeDes);
            finishView.setShowtext(getString(R.string.clean_juck_finish));
            subtitleText.setText(R.string.clean_juck_finish);
            unitText.setText("");
            Analytics2.logShow("CleanRubbish_Bridge_B");

        }

        // Waits for the first layout so the finish view is measured before animating; the listener
        // removes itself, so the animation starts once.
        finishView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finishView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                finishView.playFinishAnimation(100);
            }
        });

        // Only a successful end moves on; otherwise the screen stays until the user presses back.
        finishView.setAnimaEndListenner(new FunctionFinishView.AnimationEndListener() {
            @Override
            public void onAnimationEnd(boolean success) {
                if (success) {
                    openResultPage();
                    // Runs right after openResultPage has called finish(), so the transition
                    // override applies and the timestamps are saved before destroy.
                    new FinishTask().run();
                }
            }
        });

    }

    /**
     * Wraps onCleanFinished as a Runnable; here it is called through run() directly, not posted.
     */
    public class FinishTask implements Runnable {

        @Override
        public void run() {
            onCleanFinished();
        }

    }

    /**
     * Stores the current time under two preference keys, each read from its own currentTimeMillis
     * call.
     */
    public final void onCleanFinished() {
        PreferenceHelper.putLong("junk_time", System.currentTimeMillis());
        PreferenceHelper.putLong("LAST_JUNK_CLEAN_TIME", System.currentTimeMillis());

        // With animations disabled, the zero-resource override removes the transition of the
        // finish() done in openResultPage.
        if (!AnimationPolicy.isEnabled()) {
            overridePendingTransition(0, 0);
        }
    }

    public final void openResultPage() {
        // Shows the notification through the helper's singleton before the screen is left.
        NotificationHelper.InstanceHolder.getInstance().show(this);
        android.content.Intent intent = new Intent(getApplicationContext(), NewResultActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("title", "垃圾清理");
        // Same null/empty test as the screen branches, so typeData is "12.5MB" for variant A and
        // an empty string for variant B.
        String typeData = resultSizes != null && resultSizes.length > 0 ? resultSizes[0] + resultSizes[1] : "";
        intent.putExtra("typeData", typeData);
        startActivity(intent);
        // Finishing here stops this screen from staying under the result page.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Logs back under the same A/B label that the screen was shown with.
        if (resultSizes != null && resultSizes.length > 0) {
            Analytics2.logBack("CleanRubbish_Bridge_A");
        } else {
            Analytics2.logBack("CleanRubbish_Bridge_B");
        }
        returnToMain();
    }

    public final void readIntentExtras() {
        // Falls back to the field's current value, 0, when the extra is absent.
        cleanDialogCoin = getIntent().getIntExtra("CLEAN_DIALOG_COIN", cleanDialogCoin);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras; resultSizes then stays null and
        // variant B is used.
        if (extras != null) {
            resultSizes = extras.getStringArray("resultSize");
        }
    }
}
