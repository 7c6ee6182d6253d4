package com.gd.fdq.modules.mirror;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.zyt.mediation.ks.R;

/**
 * Menu screen. Each item opens the result screen at its own section ("code" 0 to 3).
 */
public class HomeFengShuiActivity extends AbstractBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_fengshui);

		View back = findViewById(R.id.img_back);
		back.setOnClickListener(view -> {
			finish();
		});
	}

	/**
	 * These are public and take one View, the form an android:onClick handler needs.
	 */
	public void onTClick1(View view) {
		Intent intent = new Intent(HomeFengShuiActivity.this, HomeFengShuiResultActivity.class);
		intent.putExtra("code", 0);
		startActivity(intent);
	}
	public void onTClick2(View view) {
		Intent intent = new Intent(HomeFengShuiActivity.this, HomeFengShuiResultActivity.class);
		intent.putExtra("code", 1);
		startActivity(intent);
	}
	public void onTClick3(View view) {
		Intent intent = new Intent(HomeFengShuiActivity.this, HomeFengShuiResultActivity.class);
		intent.putExtra("code", 2);
		startActivity(intent);
	}
	public void onTClick4(View view) {
		Intent intent = new Intent(HomeFengShuiActivity.this, HomeFengShuiResultActivity.class);
		intent.putExtra("code", 3);
		startActivity(intent);
	}
	public void onTClick5(View view) {

	}
}
