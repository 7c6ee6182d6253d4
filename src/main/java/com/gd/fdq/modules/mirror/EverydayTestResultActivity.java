/*
 * Shows the four answer options and their explanations for one question read from the ev_d_t.json
 * asset, then offers back and home buttons. The question index arrives in the num extra, which
 * EverydayTestStartActivity fills with its random pick. When that extra is missing, index 0 is
 * used.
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
import com.adsdk.core.AssetReader;
import com.zyt.mediation.ks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EverydayTestResultActivity extends AbstractBaseActivity {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_everyday_test_result);

		initTitle();
		initContent();
	}

	public final void initContent() {
		TextView answer1 = (TextView) findViewById(R.id.answer_text_a);
		TextView answer2 = (TextView) findViewById(R.id.answer_text_b);
		TextView answer3 = (TextView) findViewById(R.id.answer_text_c);
		TextView answer4 = (TextView) findViewById(R.id.answer_text_d);

		TextView answerResult1 = (TextView) findViewById(R.id.answer_result_a);
		TextView answerResult2 = (TextView) findViewById(R.id.answer_result_b);
		TextView answerResult3 = (TextView) findViewById(R.id.answer_result_c);
		TextView answerResult4 = (TextView) findViewById(R.id.answer_result_d);

		String jsonString = AssetReader.readAsset("ev_d_t.json");
		// The index must fall within the asset's array. An out-of-range index or a missing key
		// makes org.json throw JSONException, which is caught below; views set before the failure
		// keep their new text and the rest stay unchanged.
		int i = getIntent().getIntExtra("num", 0);

		try {
			JSONArray arr = new JSONArray(jsonString);
			JSONObject jsonObject = arr.getJSONObject(i);

			answer1.setText(jsonObject.getString("answer_a"));
			answer2.setText(jsonObject.getString("answer_b"));
			answer3.setText(jsonObject.getString("answer_c"));
			answer4.setText(jsonObject.getString("answer_d"));

			answerResult1.setText(jsonObject.getString("answer_a_content"));
			answerResult2.setText(jsonObject.getString("answer_b_content"));
			answerResult3.setText(jsonObject.getString("answer_c_content"));
			answerResult4.setText(jsonObject.getString("answer_d_content"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		//返回上一级
		ImageView back = findViewById(R.id.img_back);
		back.setOnClickListener(view -> {
			finish();
		});
		//返回首页
		ImageView home = findViewById(R.id.img_home);
		// Opens MainActivity as a new screen and closes only this one.
		home.setOnClickListener(view -> {
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
		});
	}

	public final void initTitle() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("每日一题");
	}
}
