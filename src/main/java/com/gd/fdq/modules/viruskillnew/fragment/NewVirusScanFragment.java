/*
 * Drives the virus-scan screen. When the view is created it binds the views, creates a
 * VirusScanPresenter with this fragment as its VirusScanView, and starts a six-second
 * CountDownTimer along with the radar animation. Each tick turns the remaining time into a 0–100
 * percent, shows it, and passes it to the presenter. The presenter calls back into the show/on
 * methods to switch between the scan list and the category grid, recolor the background and report
 * risks. Each callback does nothing until the views are bound. On the first onScanComplete, the
 * two result lists go to the VirusKillListener one second later.
 */
package com.gd.fdq.modules.viruskillnew.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseFragment;
import com.gd.fdq.modules.viruskillnew.VirusKillActivity;
import com.gd.fdq.modules.viruskillnew.customview.LeiDaView_1;
import com.gd.fdq.modules.viruskillnew.presenter.VirusScanPresenter;
import com.scancore.VirusScanView;
import com.adsdk.core.SortableEntry;
import com.scancore.CategoryGridAdapter;
import com.scancore.ScanListAdapter;
import com.scancore.ScanPresenter;
import com.scancore.SpannableHelper;
import com.adsdk.core.DensityUtils;
import com.scancore.ScanItem;
import com.scancore.VirusKillListener;

import java.util.ArrayList;
import java.util.Objects;

public class NewVirusScanFragment extends AbstractBaseFragment implements VirusScanView {

    /**
     * Background colors for the two animations: one blends blue to yellow, the other yellow to
     * orange.
     */
    public static final int orangeColor = Color.parseColor("#FF7B41");
    public static final int blueColor = Color.parseColor("#5071E6");
    public static final int yellowColor = Color.parseColor("#FFC21E");
    public ScanPresenter presenter;
    public RecyclerView listView;
    public RecyclerView categoryGrid;
    public LeiDaView_1 radarView;
    public ImageView scanIcon, resultIcon, riskIcon;
    public TextView percentText, riskCountText, statusText, titleText;
    public LinearLayout headerLayout;
    public ViewGroup backgroundView;
    public ScanListAdapter scanAdapter;
    public CategoryGridAdapter categoryAdapter;
    public VirusKillListener listener;
    /**
     * Lets onScanComplete notify the listener only for the first completion; initData resets it to
     * true.
     */
    public boolean firstResult = true;
    public CountDownTimer countDownTimer;
    /**
     * Tick length and total run time in milliseconds. The percent formula in onTick relies on
     * totalDuration / tickInterval being 100 (6000 / 60), so changing one without the other breaks
     * the 0–100 range.
     */
    public long tickInterval = 60L;
    public long totalDuration = 6000L;
    public View rootView;

    public static NewVirusScanFragment newInstance() {
        return new NewVirusScanFragment();
    }

    /**
     * Cancels the countdown first so no tick runs against a finishing screen; countDownTimer is
     * null until startCountDown has run. MainActivity is started when it is not alive or the host
     * was opened from outside, and the host is finished in either case.
     */
    public void returnToMain() {
        countDownTimer.cancel();
        if (!MainActivity.activityAlive || ((VirusKillActivity) Objects.requireNonNull(getActivity())).fromExternal) {
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
        Objects.requireNonNull(getActivity()).finish();
    }

    public final void startCountDown() {
        countDownTimer = new CountDownTimer(totalDuration, tickInterval) {
            @Override
            public void onTick(long l) {
                if (!isViewDestroyed()) {
                    // progress in percent, derived from the remaining time
                    int i = (int) (100L - l / tickInterval);
                    if (percentText != null) {
                        percentText.setText(formatPercent(i));
                    }
                    presenter.onProgress(i);
                }
            }

            @Override
            public void onFinish() {
                // Only the radar is stopped when time runs out; the result UI is set in
                // onScanComplete.
                if (radarView != null) {
                    radarView.stopScan();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Uses statusText as the marker that bindViews has run: while it is null, every view callback
     * returns early.
     */
    public boolean isViewDestroyed() {
        return statusText == null;
    }

    public final void animateBackgroundToWarning() {
        if (!isViewDestroyed()) {
            // ArgbEvaluator blends each color channel separately instead of interpolating the
            // packed integer.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(backgroundView, "backgroundColor", yellowColor, orangeColor);
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.setDuration(500L);
            objectAnimator.start();
        }
    }

    public final void animateBackgroundToSafe() {
        if (!isViewDestroyed()) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(backgroundView, "backgroundColor", blueColor, yellowColor);
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.setDuration(500L);
            objectAnimator.start();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, @Nullable Bundle bundle) {
        // Inflates once and returns the same view on later calls, but onViewCreated still rebinds
        // and restarts the scan each time.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.newdesign_optimizer_scan, parent, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks so onTick no longer sets text or calls the presenter after teardown; the
        // timer is null until startCountDown has run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    public final void bindViews(View view) {
        this.resultIcon = (ImageView) view.findViewById(R.id.iv_scan_result);
        this.riskIcon = (ImageView) view.findViewById(R.id.iv_securty_safe_alert);
        this.radarView = (LeiDaView_1) view.findViewById(R.id.leidaview);
        this.scanIcon = (ImageView) view.findViewById(R.id.iv_security_scan_icon);
        this.categoryGrid = (RecyclerView) view.findViewById(R.id.rv_category_list);
        this.listView = (RecyclerView) view.findViewById(R.id.rv_scan_list);
        this.backgroundView = (ViewGroup) view.findViewById(R.id.rl_parent);
        this.headerLayout = (LinearLayout) view.findViewById(R.id.ll_security_scan_alert);
        this.riskCountText = (TextView) view.findViewById(R.id.tv_anquan_weixian);
        this.statusText = (TextView) view.findViewById(R.id.virus_scan_status);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.percentText = (TextView) view.findViewById(R.id.tv_jiance_jieguo);
    }

    /**
     * The presenter is created before startScan because each timer tick calls
     * presenter.onProgress. The adapters are also built before the scan starts.
     */
    public void initData(@Nullable Bundle bundle) {
        firstResult = true;
        ((LinearLayout.LayoutParams) headerLayout.getLayoutParams()).topMargin = DensityUtils.getStatusBarHeight(getActivity());
        presenter = new VirusScanPresenter(this);
        presenter.onCreate();
        initRecyclerViews();
        startScan();
        titleText.setText("手机杀毒");
        // Tapping the header leaves the scan through returnToMain.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewVirusScanFragment.this.returnToMain();
            }
        });
    }

    public final void initRecyclerViews() {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        scanAdapter = new ScanListAdapter();
        listView.setAdapter(scanAdapter);
        categoryGrid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        categoryAdapter = new CategoryGridAdapter();
        categoryGrid.setAdapter(categoryAdapter);
    }

    /**
     * Timer and radar start together; the radar is stopped in the timer's onFinish.
     */
    public void startScan() {
        startCountDown();
        radarView.startScan();
    }

    @Override
    public void showRiskState() {
        if (!isViewDestroyed()) {
            scanIcon.setImageResource(R.drawable.icon_safe_size);
            animateBackgroundToWarning();
        }
    }

    @Override
    public void showScanList() {
        if (!isViewDestroyed()) {
            // Switching back to the list clears its earlier entries and hides the grid.
            scanAdapter.reset();
            listView.setVisibility(View.VISIBLE);
            categoryGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStatus(String str) {
        if (!isViewDestroyed() && statusText != null) {
            statusText.setText(str);
        }
    }

    @Override
    public void showRiskCount(int i) {
        if (!isViewDestroyed()) {
            riskCountText.setVisibility(View.VISIBLE);
            riskIcon.setVisibility(View.GONE);
            // For 3 risks the string is "3" followed by the suffix, and the range 0..1 covers just
            // the digit, which is scaled by 1.89.
            String string = "" + i;
            riskCountText.setText(SpannableHelper.resizeRange(string + "项风险", 1.89f, 0, string.length()));
        }
    }

    /**
     * Scales only the digits by 4.0: for 50 the string is "50 %" and the range is 0..2.
     */
    public final SpannableString formatPercent(int i) {
        String string = "" + i;
        return SpannableHelper.resizeRange(string + " %", 4.0f, 0, string.length());
    }

    @Override
    public void onItemScanned(ScanItem item) {
        if (!isViewDestroyed()) {
            // the list shows at most four entries at a time
            if (scanAdapter.getItemCount() == 4) {
                scanAdapter.removeFirst();
            }
            scanAdapter.addItem(item);
        }
    }

    @Override
    public void showCautionState() {
        if (!isViewDestroyed()) {
            scanAdapter.completeAll();
            animateBackgroundToSafe();
        }
    }

    @Override
    public void showCategories(ArrayList<SortableEntry> arrayList) {
        if (!isViewDestroyed()) {
            listView.setVisibility(View.GONE);
            categoryGrid.setVisibility(View.VISIBLE);
            categoryAdapter.setItems(arrayList);
        }
    }

    @Override
    public void onRiskFound(ScanItem item) {
        if (!isViewDestroyed()) {
            // Uses the same four-entry window as onItemScanned: the oldest entry is removed before
            // a new one is appended.
            if (scanAdapter.getItemCount() == 4) {
                scanAdapter.removeFirst();
            }
            scanAdapter.addItem(item);
        }
    }

    @Override
    public void onScanComplete(final ArrayList<ScanItem> arrayList, final ArrayList<ScanItem> arrayList2) {
        if (!isViewDestroyed()) {
            scanAdapter.completeAll();
            // Forces 100 because the last tick may have shown a lower value.
            percentText.setText(formatPercent(100));
            resultIcon.setImageResource(R.drawable.icon_safe_ok);
            // The delayed hand-off happens once per initData; later completions still update the
            // UI but do not notify again. The one-second delay keeps the finished state on screen
            // before the listener runs.
            if (firstResult) {
                firstResult = false;
                // Handler() binds to the calling thread's Looper, so the callback runs on the
                // thread that delivered onScanComplete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        NewVirusScanFragment.this.notifyListener(arrayList, arrayList2);
                    }
                }, 1000L);
            }
        }
    }

    public void notifyListener(ArrayList<ScanItem> arrayList, ArrayList<ScanItem> arrayList2) {
        // With no listener set, the results are dropped.
        if (listener != null) {
            listener.onScanFinished(arrayList, arrayList2);
        }
    }

    public void setListener(VirusKillListener virusKillListener) {
        this.listener = virusKillListener;
    }
}
