package com.gd.fdq.modules.mirror;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.zyt.mediation.ks.R;

/**
 * Menu screen. Every item opens the same result screen.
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
	 * These are public and take one View, the form an android:onClick handler needs. None of them
	 * sets "code", so the result screen falls back to section 0.
	 */
	public void onTClick1(View view) {
		Intent intent = new Intent(HomeFengShuiActivity.this, HomeFengShuiResultActivity.class);
		startActivity(intent);
	}
	public void onTClick2(View view) {
		Intent intent = new Intent(HomeFengShuiActivity.this, HomeFengShuiResultActivity.class);
		startActivity(intent);
	}
	public void onTClick3(View view) {
		Intent intent = new Intent(HomeFengShuiActivity.this, HomeFengShuiResultActivity.class);
		startActivity(intent);
	}
	public void onTClick4(View view) {
		Intent intent = new Intent(HomeFengShuiActivity.this, HomeFengShuiResultActivity.class);
		startActivity(intent);
	}
	public void onTClick5(View view) {

	}
}
