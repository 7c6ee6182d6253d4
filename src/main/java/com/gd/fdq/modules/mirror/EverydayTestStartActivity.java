/*
 * Shows one question picked at random from the ev_d_t.json asset and lets the user open its
 * answers. initQuestion draws an index, then posts a task that parses the asset and fills the
 * title, content and four option views. It also wires the answer button to pass that same index to
 * EverydayTestResultActivity, which reads the same asset, so both screens depend on the order of
 * its array.
 */
package com.gd.fdq.modules.mirror;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.adsdk.core.AssetReader;
import com.zyt.mediation.ks.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class EverydayTestStartActivity extends AbstractBaseActivity {

    /**
     * Drawn once per onCreate and shared by the posted loader and the answer button, so both use
     * the same question.
     */
    public int randomIndex;

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_test_start);
        initTitle();
        initQuestion();
    }
    /**
     * 从asset json读取测试数据
     */
    public final void initQuestion(){
        TextView cotentText = (TextView)findViewById(R.id.tv_text_content);
        TextView titleText = (TextView)findViewById(R.id.tv_text_title);
        TextView questionA = (TextView)findViewById(R.id.question_a);
        TextView questionB = (TextView)findViewById(R.id.question_b);
        TextView questionC = (TextView)findViewById(R.id.question_c);
        TextView questionD = (TextView)findViewById(R.id.question_d);
        //获取0-8的随机数
        Random random = new Random();
        // nextInt(9) yields 0 to 8, so the asset needs at least nine entries for every draw to
        // load.
        randomIndex=  random.nextInt(9);

        Handler handler = new Handler();
        // The posted task runs on a later turn of the main thread's message loop, after onCreate
        // returns. Any exception inside it is only printed, leaving the remaining views unfilled.
        handler.post( ()-> {
            String jsonString = AssetReader.readAsset("ev_d_t.json");

            try {
                JSONArray arr = new JSONArray(jsonString);
                JSONObject jsonObject = arr.getJSONObject(randomIndex);
                cotentText.setText(jsonObject.getString("q_content"));
                titleText.setText(jsonObject.getString("q_title"));
                questionA.setText(jsonObject.getString("question_a"));
                questionB.setText(jsonObject.getString("question_b"));
                questionC.setText(jsonObject.getString("question_c"));
                questionD.setText(jsonObject.getString("question_d"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // 返回上一级
        ImageView backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener( v -> {
            finish();
        });

        ImageView buttonResult = (ImageView)findViewById(R.id.img_answer);
        buttonResult.setOnClickListener(
                v -> {
                    Intent intent = new Intent(this,EverydayTestResultActivity.class);
                    intent.putExtra("num", randomIndex);
                    startActivity(intent);

                }
        );
    }

    public final void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setVisibility(View.VISIBLE);
        title.setText("每日一题");
    }
}
