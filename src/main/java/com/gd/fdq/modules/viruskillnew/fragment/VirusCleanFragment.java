/*
 * Runs a fixed five-second cleaning animation over the result lists passed in the P_LIST and
 * N_LIST arguments. initData queues the P_LIST items and then the N_LIST items, adds one
 * placeholder item when both are empty, splits 0–100 into equal steps per item, and starts the
 * radar and a ProgressTimer. Each 50 ms tick updates the percent text and the progress bar, and
 * shows the next queued item's name when progress enters a new step. When the timer finishes, the
 * VirusKillListener receives onCleanFinished.
 */
package com.gd.fdq.modules.viruskillnew.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gd.fdq.modules.main.base.AbstractBaseFragment;
import com.gd.fdq.modules.viruskillnew.customview.LeiDaView_1;
import com.scancore.ScanItem;
import com.scancore.VirusKillListener;
import com.zyt.mediation.ks.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VirusCleanFragment extends AbstractBaseFragment {
    public LeiDaView_1 radarView;
    public TextView actionText;
    public TextView percentText;
    public ProgressBar progressBar;
    public View rootView;
    @NotNull
    public CountDownTimer progressTimer;
    public int stepPerItem;
    @Nullable
    public VirusKillListener listener;
    @NotNull
    public ArrayList<ScanItem> pendingItems = new ArrayList<>();
    /**
     * Index of the last step whose item was shown; it starts at -1 so that progress 0 (index 0)
     * shows the first item.
     */
    public int lastReportedIndex = -1;
    @NotNull
    public ArrayList<ScanItem> secondaryItems = new ArrayList<>();
    @NotNull
    public ArrayList<ScanItem> primaryItems = new ArrayList<>();

    /**
     * Fallback entry that keeps the queue from being empty, so stepPerItem is computed from a
     * count of at least one.
     */
    public final void addWifiItem() {
        ScanItem item = new ScanItem();
        item.name = "WIFI加密";
        pendingItems.add(item);
    }

    @Nullable
    public final ScanItem pollNextItem() {
        // Removes from the head, so items appear in queue order, primary before secondary; returns
        // null once the queue is empty.
        return pendingItems.size() > 0 ? pendingItems.remove(0) : null;
    }

    public final void startTimer() {
        radarView.startScan();
        progressTimer = new ProgressTimer(5000L, 50L);
        if (this.progressTimer != null)
            progressTimer.start();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
            @android.support.annotation.Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_clean_scan_news_1, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initData(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        // Stops the timer so neither onTick nor onCleanFinished runs after the fragment is
        // destroyed.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.onDestroy();
    }

    public final void bindViews(View view) {
        this.radarView = (LeiDaView_1) view.findViewById(R.id.leidaview);
        this.actionText = (TextView) view.findViewById(R.id.tv_scan_info);
        this.percentText = (TextView) view.findViewById(R.id.tv_jiance_jieguo);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    public void initData(@Nullable Bundle bundle) {
        // If the arguments are missing, the exception is swallowed and both lists keep their empty
        // defaults.
        try {
            Bundle arg = this.getArguments();
            primaryItems = arg.getParcelableArrayList("P_LIST");
            secondaryItems = arg.getParcelableArrayList("N_LIST");
        } catch (Exception e) {

        }
        pendingItems.addAll(primaryItems);
        pendingItems.addAll(secondaryItems);

        if (pendingItems.size() == 0) {
            this.addWifiItem();
        }

        // progress span covered by each pending item
        stepPerItem = 100 / pendingItems.size();
        startTimer();
    }

    /**
     * With 3 items stepPerItem is 33. Progress 0 gives index 0 and shows the first item, and 33
     * and 66 show the second and third. At 99 the index is 3, the empty queue returns null, and
     * lastReportedIndex stays 2.
     */
    public final void updateItemProgress(int progress) {
        int index = progress / stepPerItem;
        if (index > lastReportedIndex) {
            ScanItem cur = pollNextItem();
            if (cur != null) {
                actionText.setText("优化" + cur.name);
                lastReportedIndex = index;
            }
        }
    }

    public final void setListener(@NotNull VirusKillListener virusKillListener) {
        this.listener = virusKillListener;
    }

    @Nullable
    public final VirusKillListener getListener() {
        return this.listener;
    }


    public final class ProgressTimer extends CountDownTimer {
        public ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (getListener() != null) {
                VirusKillListener listener = getListener();
                if (listener != null)
                    listener.onCleanFinished();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the tick until bindViews has set all three views.
            if (actionText != null && percentText != null && progressBar != null) {
                // 5000 ms / 50 ms is 100 ticks, so 2500 ms left gives 100 - 50 = 50; changing the
                // values passed in startTimer breaks this scale.
                int progress = (int) (100L - millisUntilFinished / 50L);
                percentText.setText(String.valueOf(progress));
                progressBar.setProgress(progress);
                updateItemProgress(progress);
            }
        }
    }
}
