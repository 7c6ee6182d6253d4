/*
 * Shows a random fortune slip. It reads the asset "qqa.json" as a JSON array and picks one entry
 * at random. The entry's title and content go into plain TextViews, and four more text parts go
 * into PrinterTextViews. Their timers start when the text loads, stop in onPause and start again
 * in onResume. Retry opens MainActivity, and the back arrow finishes this screen.
 */
package com.gd.fdq.modules.mirror;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.view.PrinterTextView;
import com.adsdk.core.AssetReader;
import com.zyt.mediation.ks.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestQiuQianResultActivity extends AbstractBaseActivity {

    /**
     * These four views are assigned in loadFortune, which onCreate calls, so they are set before
     * any pause or resume.
     */
    public PrinterTextView jieqianView;
    public PrinterTextView shiyueView;
    public PrinterTextView jieshiView;
    public PrinterTextView jieyueView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiu_qian_result);
        initTitleBar();
        loadFortune();
    }

    /**
     * No null checks are needed here because onCreate has already assigned all four views before
     * the first pause.
     */
    @Override
    public void onPause() {
        jieqianView.stopTimer();
        jieshiView.stopTimer();
        jieyueView.stopTimer();
        shiyueView.stopTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        // On the first resume the timers were already started by loadFortune, so these calls start
        // them again.
        if (jieqianView != null) {
            jieqianView.startTimer();
        }
        if (jieshiView != null) {
            jieshiView.startTimer();
        }
        if (jieyueView != null) {
            jieyueView.startTimer();
        }
        if (shiyueView != null) {
            shiyueView.startTimer();
        }
        super.onResume();
    }

    public final void loadFortune() {
        // Opens MainActivity without finishing this screen, so this screen stays in the back
        // stack.
        findViewById(R.id.tv_retry).setOnClickListener(v -> {
            startActivity(new Intent(TestQiuQianResultActivity.this, MainActivity.class));
        });
        TextView tvFortuneTitle = (TextView) findViewById(R.id.tv_fortune_title);
        TextView tvFortuneContent = (TextView) findViewById(R.id.tv_fortune_content);
        jieqianView = (PrinterTextView) findViewById(R.id.jie_qian);
        shiyueView = (PrinterTextView) findViewById(R.id.shi_yue);
        jieshiView = (PrinterTextView) findViewById(R.id.jie_shi);
        jieyueView = (PrinterTextView) findViewById(R.id.jie_yue);

        // 解析 JSON
        String json = AssetReader.readAssetFile("qqa.json");
        try {
            JSONArray jsonArray = new JSONArray(json);
            Random random = new Random();
            // The index is drawn from 0 to 99, so the asset array needs at least 100 entries. With
            // a shorter array, getJSONObject throws JSONException, the catch below handles it, and
            // the views stay empty.
            int randomIndex = random.nextInt(100);
            JSONObject randomObject = jsonArray.getJSONObject(randomIndex);

            // 展示数据到 UI
            tvFortuneTitle.setText(randomObject.getString("title")); // 标题
            tvFortuneContent.setText(randomObject.getString("content")); // 内容
            jieqianView.setPrintText(randomObject.getString("jieqian")); // 解签
            jieqianView.startTimer();
            shiyueView.setPrintText(randomObject.getString("shiyue"));
            shiyueView.startTimer();
            jieshiView.setPrintText(randomObject.getString("jieshi")); // 解释
            jieshiView.startTimer();
            jieyueView.setPrintText(randomObject.getString("jieyue"));
            jieyueView.startTimer();

        } catch (JSONException e) {
            // If a later key is missing, the views filled before it keep their text and the rest
            // stay empty. No message is shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * Sets up the shared title bar: the back arrow finishes the screen and the title always shows
     * the same fixed text.
     */
    public final void initTitleBar() {
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(v -> finish());
        TextView mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("吕祖灵签");
    }

}
