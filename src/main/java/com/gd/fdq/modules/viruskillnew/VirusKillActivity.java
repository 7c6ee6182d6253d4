/*
 * Runs the virus scan flow inside one container by swapping three fragments. The scan fragment
 * reports to this activity as its ScanListener, showScanResult swaps in the result fragment,
 * showCleanFragment swaps in the clean fragment, and onVirusKillFinished records the outcome and
 * hands off to NewResultActivity. scanState and cleanStarted track which stage is showing, so the
 * back key can be logged or ignored. createIntent skips the whole flow and goes straight to the
 * result page when VirusRiskManager reports no threat.
 */
package com.gd.fdq.modules.viruskillnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;

import com.adsdk.core.AdConfig;
import com.adsdk.core.AdManager;
import com.adsdk.core.Analytics2;
import com.adsdk.core.DateFormatter;
import com.adsdk.core.EventBus;
import com.adsdk.core.EventMessage;
import com.appcore.LaunchHelper;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.ScanItem;
import com.adsdk.core.ScanListener;
import com.adsdk.core.ScanTaskHolder;
import com.adsdk.core.VirusRiskManager;
import com.adsdk.core.VirusScanCache;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.modules.viruskillnew.fragment.NewVirusScanFragment;
import com.gd.fdq.modules.viruskillnew.fragment.VirusCleanFragment;
import com.gd.fdq.modules.viruskillnew.fragment.VirusScanResultFragment;
import com.fentalix.otk.core.constant.Constants;

import java.util.ArrayList;

/**
 * 病毒查杀Activity
 */

public class VirusKillActivity extends AbstractBaseActivity implements ScanListener {
	public NewVirusScanFragment scanFragment;
	public boolean cleanStarted = false;
	public FragmentManager fragmentManager;
	/**
	 * 扫描状态
	 */
	public int scanState = 0;

	public boolean fromExternal;

	/**
	 * Chooses where to launch. A threat state above 0 opens this activity. Anything else, such as
	 * 0 or the -1 written by onVirusKillFinished, opens the result page; for example, a risk count
	 * of 3 gives the tip 已为你处理3个风险.
	 */
	public static Intent createIntent(Context context) {
		Intent result;

		if (VirusRiskManager.getThreatState() > 0) {
			result = new Intent(context, VirusKillActivity.class);
		} else {
			// 直接显示结果页
			result = new Intent(context, NewResultActivity.class);
			result.putExtra("type", 8);
			result.putExtra("title", "手机杀毒");

			int count = VirusRiskManager.getRiskCount();

			if (count == 0) {
				result.putExtra("result_tip", "没有任何威胁");
			} else {
				result.putExtra("result_tip", "已为你处理" + count + "个风险");
			}

		}

		// Starting an activity from a context that is not an Activity, such as an application or
		// service context, requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity))
			result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return result;

	}

	public VirusKillActivity() {
		fragmentManager = getSupportFragmentManager();
		fromExternal = false;
	}

	public void setupView(@Nullable Bundle savedInstanceState) {
		// After recreation the fragment manager has already put the last fragment back into the
		// container, so that fragment is reused and only its listener is reattached; adding
		// another scan fragment would stack a second one on top.
		Fragment restored = savedInstanceState == null ? null : fragmentManager.findFragmentById(R.id.virus_main_content);
		if (restored instanceof NewVirusScanFragment) {
			scanFragment = (NewVirusScanFragment) restored;
			scanFragment.setListener(this);
		} else if (restored instanceof VirusScanResultFragment) {
			((VirusScanResultFragment) restored).setCallback(this);
		} else if (restored instanceof VirusCleanFragment) {
			((VirusCleanFragment) restored).setListener(this);
		} else {
			addScanFragment();
		}
	}

	@Override
	public void onBackPressed() {
		// When the main screen is not running or the launch came from outside, the main screen is
		// started first, so back leads into the app rather than out of it.
		if (!MainActivity.activityAlive || fromExternal) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_virus);
		if (getIntent() != null) {

			Intent intent = getIntent();
			LaunchHelper.onLaunch();
			// A non-empty KEY_FROM extra marks an external launch; it sets fromExternal for
			// onBackPressed and, with showAd, shows the external-launch ad.
			if (!TextUtils.isEmpty(intent.getStringExtra(Constants.KEY_FROM))) {

				if (getIntent().getBooleanExtra("showAd", false))
					AdManager.show(AdConfig.AdPlacement.EXTERNAL_LAUNCH);
				Analytics2.trackEvent("external_click", Pair.create("scenes_window_scenes_app", "外部场景手机加速进入app"));
				fromExternal = true;
			}
		}

		setupView(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// scanState is 1 once showScanResult has swapped in the result fragment and 2 once
				// cleaning has begun; it stays 0 while scanning.
				if (scanState == 1) {
					Analytics2.trackEvent("page_click_btn", Pair.create("features_return_result_page_bnt_click", "antivirus_scan_return"));
				}
				// 清理进行中，不响应返回
				if (cleanStarted) {
					// Returning without calling super keeps the press away from the superclass's
					// default back handling, so the screen stays open while cleaning.
					return false;
				}
			// When no clean is running, the back case falls through to here and gets the normal
			// handling.
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	public final void addScanFragment() {
		scanFragment = NewVirusScanFragment.newInstance();
		scanFragment.setListener(this);
		// commitAllowingStateLoss lets the transaction go through even after state has been saved,
		// at the cost of the transaction being lost if the activity is later restored.
		fragmentManager.beginTransaction()
				.add(R.id.virus_main_content, scanFragment)
				.commitAllowingStateLoss();
	}


	@Override
	public void showCleanFragment(ArrayList<ScanItem> mList, ArrayList<ScanItem> nList) {
		// cleanStarted is never set back to false in this class, so back stays blocked from here
		// until the activity finishes.
		cleanStarted = true;
		scanState = 2;
		VirusCleanFragment newCleanFragment = new VirusCleanFragment();
		Bundle arguments = new Bundle();
		arguments.putParcelableArrayList("P_LIST", mList);
		arguments.putParcelableArrayList("N_LIST", nList);
		newCleanFragment.setArguments(arguments);
		newCleanFragment.setListener(this);
		if (fragmentManager != null) {
			fragmentManager.beginTransaction()
					.replace(R.id.virus_main_content, newCleanFragment)
					.commitAllowingStateLoss();
		}


	}

	@Override
	public void onVirusKillFinished() {
		// Stamps when the scan finished, both as formatted text and as epoch millis, and sets
		// threat state to -1 so later createIntent calls go straight to the result page.
		PreferenceHelper.putString("virus_scan_finished", DateFormatter.formatNow(DateFormatter.DEFAULT_PATTERN));
		VirusRiskManager.setThreatState(-1);
		VirusRiskManager.setRiskCount(-1);
		PreferenceHelper.putLong("virus_time", System.currentTimeMillis());
		EventBus.getInstance().post(new EventMessage(80004));
		Intent intent = new Intent(this, NewResultActivity.class);
		intent.putExtra("type", 8);
		intent.putExtra("title", "手机杀毒");
		int count = VirusRiskManager.getRiskCount();
		if (count == 0) {
			intent.putExtra("result_tip", "没有任何威胁");
		} else {
			intent.putExtra("result_tip", "已为你处理" + count + "个风险");
		}
		intent.putExtra("virus_Complete", true);

		startActivity(intent);
		finish();
		//清除缓存数据
		ScanTaskHolder.getInstance().clear();
		// The shared scan caches are cleared only after the result page has been started, so the
		// next scan begins with empty caches.
		VirusScanCache.getInstance().clear();
	}

	@Override
	public void showScanResult(ArrayList<ScanItem> mlist, ArrayList<ScanItem> nlist) {
		scanState = 1;
		VirusScanResultFragment scanCompleteFragment = new VirusScanResultFragment();
		Bundle arguments = new Bundle();

		// Null lists are replaced with empty ones, so the result fragment always finds both P_LIST
		// and N_LIST in its arguments.
		if (mlist == null) mlist = new ArrayList<>();
		if (nlist == null) nlist = new ArrayList<>();

		arguments.putParcelableArrayList("P_LIST", mlist);
		arguments.putParcelableArrayList("N_LIST", nlist);
		scanCompleteFragment.setArguments(arguments);
		scanCompleteFragment.setCallback(this);
		if (fragmentManager != null) {
			Analytics2.trackEvent("page_show", Pair.create("antivirus", "杀毒扫描结果页"));
			fragmentManager.beginTransaction()
					.replace(R.id.virus_main_content, scanCompleteFragment)
					.commitAllowingStateLoss();
		}
	}


}
