/*
 * Lists the text entries of one home feng shui section, chosen by the code extra that
 * HomeFengShuiActivity sends. onCreate sets up the title view, the buttons and a vertical
 * RecyclerView whose FengShuiAdapter is built over the items list. It then posts loadContent to
 * run afterwards. loadContent sets the title and appends FengShuiBean entries from the chosen
 * section's string resources to that same list.
 */
package com.gd.fdq.modules.mirror;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.fdq.bean.FengShuiBean;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.adsdk.core.FengShuiAdapter;
import com.zyt.mediation.ks.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFengShuiResultActivity extends AbstractBaseActivity {
	/**
	 * Handed to the adapter in onCreate; loadContent only appends to it.
	 */
	public List<FengShuiBean> items = new ArrayList<>();
	public FengShuiAdapter adapter;
	public RecyclerView recyclerView;
	public ImageView backButton;
	/**
	 * Holds the value from the last loadContent call, and is 0 before that call runs.
	 */
	public int code = 0;
	public TextView titleView;
	public ImageView homeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_fengshui_result);
		titleView = (TextView) findViewById(R.id.tv_fengshui_title);
		// loadContent is posted rather than called directly, so it runs on a later main-loop turn,
		// after the rest of onCreate has created the adapter over items.
		Handler handler = new Handler();
		handler.post(
				this::loadContent
		);

		backButton = findViewById(R.id.img_back);
		homeButton = findViewById(R.id.img_go_home);
		// Closes this screen and opens MainActivity.
		homeButton.setOnClickListener(view -> {
			finish();
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);

		});
		backButton.setOnClickListener(view -> {
			finish();
		});

		recyclerView = findViewById(R.id.recycler);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);

		recyclerView.setLayoutManager(layoutManager);
		adapter = new FengShuiAdapter(items);

		recyclerView.setAdapter(adapter);
	}


	public final void loadContent() {
		Intent intent = getIntent();
		// A missing extra falls back to 0, the first section.
		code = intent.getIntExtra("code", 0);
		// Each case sets the title and appends entries in display order; each entry is built from
		// two strings, and some pass an empty first string, as every entry of section 0 does. A
		// code outside 0 to 4 adds nothing and sets no title here.
		switch (code) {
			case 0:
				titleView.setText(getString(R.string.wenztext));
				items.add(new FengShuiBean("", getString(R.string.wenztext1)));
				items.add(new FengShuiBean("", getString(R.string.wenztext2)));
				items.add(new FengShuiBean("", getString(R.string.wenztext3)));
				items.add(new FengShuiBean("", getString(R.string.wenztext4)));
				items.add(new FengShuiBean("", getString(R.string.wenztext5)));
				items.add(new FengShuiBean("", getString(R.string.wenztext6)));
				items.add(new FengShuiBean("", getString(R.string.wenztext7)));
				items.add(new FengShuiBean("", getString(R.string.wenztext8)));
				items.add(new FengShuiBean("", getString(R.string.wenztext9)));
				items.add(new FengShuiBean("", getString(R.string.wenztext10)));
				break;
			case 1:
				titleView.setText(getString(R.string.caoztext));
				items.add(new FengShuiBean(getString(R.string.caoztext1), getString(R.string.caoztext2)));
				items.add(new FengShuiBean(getString(R.string.caoztext3), getString(R.string.caoztext4)));
				items.add(new FengShuiBean(getString(R.string.caoztext5), getString(R.string.caoztext6)));
				items.add(new FengShuiBean(getString(R.string.caoztext7), getString(R.string.caoztext8)));
				items.add(new FengShuiBean(getString(R.string.caoztext9), getString(R.string.caoztext10)));
				break;
			case 2:
				titleView.setText(getString(R.string.keztext));
				items.add(new FengShuiBean("", getString(R.string.keztext1)));
				items.add(new FengShuiBean(getString(R.string.keztext2), getString(R.string.keztext3)));
				items.add(new FengShuiBean(getString(R.string.keztext4), getString(R.string.keztext5)));
				items.add(new FengShuiBean(getString(R.string.keztext6), getString(R.string.keztext7)));
				items.add(new FengShuiBean(getString(R.string.keztext8), getString(R.string.keztext9)));
				break;
			case 3:
				titleView.setText(getString(R.string.chuztext));
				items.add(new FengShuiBean("", getString(R.string.chuztext1)));
				items.add(new FengShuiBean(getString(R.string.chuztext2), getString(R.string.chuztext3)));
				items.add(new FengShuiBean(getString(R.string.chuztext4), getString(R.string.chuztext5)));
				items.add(new FengShuiBean(getString(R.string.chuztext6), getString(R.string.chuztext7)));
				items.add(new FengShuiBean(getString(R.string.chuztext8), getString(R.string.chuztext9)));
				items.add(new FengShuiBean("", getString(R.string.chuztext10)));
				break;
			case 4:
				titleView.setText(getString(R.string.zhuztext));
				items.add(new FengShuiBean("", getString(R.string.zhuztext1)));
				items.add(new FengShuiBean(getString(R.string.zhuztext2), getString(R.string.zhuztext3)));
				items.add(new FengShuiBean(getString(R.string.zhuztext4), getString(R.string.zhuztext5)));
				items.add(new FengShuiBean(getString(R.string.zhuztext6), getString(R.string.zhuztext7)));
				items.add(new FengShuiBean(getString(R.string.zhuztext8), getString(R.string.zhuztext9)));
				items.add(new FengShuiBean(getString(R.string.zhuztext10), getString(R.string.zhuztext11)));
				items.add(new FengShuiBean("", getString(R.string.zhuztext12)));
				break;
		}

	}

}
