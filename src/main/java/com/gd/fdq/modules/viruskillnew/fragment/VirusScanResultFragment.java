/*
 * Shows the result of a virus scan. The private and network risk lists arrive as parcelable
 * arguments. Their sizes drive the highlighted counts in the summary, and each item is added to
 * its section as a bulleted row. onAttach stores the context used to inflate rows, onCreateView
 * inflates the layout once and then reuses it, and onViewCreated binds the views before reading
 * the arguments, because the summary code writes into those views. The back button reports a click
 * event and closes the host activity, while the optimize button reports a click and passes both
 * lists to the callback set through setCallback.
 */
package com.gd.fdq.modules.viruskillnew.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseFragment;
import com.gd.fdq.modules.viruskillnew.VirusKillActivity;
import com.common.ScanStore;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.Analytics2;
import com.common.ScanItem;
import com.common.CleanCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class VirusScanResultFragment extends AbstractBaseFragment {

    /**
     * Filled from the fragment arguments. Either list may be null: it then counts as 0 and its
     * section is hidden.
     */
    public ArrayList<ScanItem> privateList;
    public ArrayList<ScanItem> networkList;

    /**
     * Called directly when the optimize button is clicked, so setCallback must run before the user
     * can click it.
     */
    public CleanCallback callback;

    public LinearLayout resultContainer;
    public TextView headlineText;
    public ImageView backButton;
    public TextView privacyRiskText;
    public TextView networkRiskText;
    public TextView titleText;
    public LinearLayout privateSection;
    public LinearLayout networkSection;
    public LinearLayout privateItemsContainer;
    public LinearLayout networkItemsContainer;
    public RelativeLayout resultLayout;
    public AppCompatTextView optimizeButton;
    public View rootView;


    /**
     * Stored in onAttach before the superclass call, and used as the inflater context for every
     * result row.
     */
    public Context hostContext;

    @Override public void onViewCreated(@NonNull View view,
        @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Must come after bindViews, because the summary and the button wiring write into the
        // bound views.
        readArguments(savedInstanceState);
    }

    public final void bindViews(View view) {
        headlineText = view.findViewById(R.id.headline_text);
        resultContainer = view.findViewById(R.id.result_container);
        backButton = view.findViewById(R.id.back_button);
        privateSection = view.findViewById(R.id.private_section);
        networkSection = view.findViewById(R.id.network_section);
        privacyRiskText = view.findViewById(R.id.privacy_risk_text);
        networkRiskText = view.findViewById(R.id.network_risk_text);
        titleText = view.findViewById(R.id.title_text);
        resultLayout = view.findViewById(R.id.result_layout);
        optimizeButton = view.findViewById(R.id.optimize_button);
        privateItemsContainer = view.findViewById(R.id.private_items_container);
        networkItemsContainer = view.findViewById(R.id.network_items_container);
    }

    public void readArguments(@Nullable Bundle savedInstanceState) {
        Bundle items = getArguments();
        // The lists are read under the keys "P_LIST" and "N_LIST"; the summary is built only after
        // both are read, because its counts come from them.
        privateList = items.getParcelableArrayList("P_LIST");
        networkList = items.getParcelableArrayList("N_LIST");
        updateSummary();
        bindOptimizeButton();
    }

    public final void updateSummary() {
        // All summary work sits inside the null check on these layout params. The cast requires
        // resultContainer to sit in a LinearLayout, and the top margin pushes the content below
        // the status bar.
        ViewGroup.LayoutParams resultLayoutParams =
            resultContainer.getLayoutParams();
        if (resultLayoutParams != null) {
            ((LinearLayout.LayoutParams) resultLayoutParams).topMargin =
                DensityUtils.getStatusBarHeight(getActivity());
            int privateCount = privateList != null ? privateList.size() : 0;
            int networkCount = networkList != null ? networkList.size() : 0;
            // Example: 3 private items and 2 network items give a total of 5. The 5 in the
            // headline is enlarged, and 3 and 2 are enlarged in the two sub-lines.
            int totalRisk = privateCount + networkCount;
            headlineText.setText(
                buildLargeText("发现 " + totalRisk + " 项严重问题", String.valueOf(totalRisk)));
            privacyRiskText.setText(
                buildSmallText(String.valueOf(privateCount) + " 项隐私风险", String.valueOf(privateCount)));
            networkRiskText.setText(
                buildSmallText(String.valueOf(networkCount) + " 项网络风险", String.valueOf(networkCount)));
            populatePrivateItems();
            populateNetworkItems();
            titleText.setText("手机杀毒");
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Analytics2.report("page_click_btn", Pair.create("features_return_result_page_bnt_click", "antivirus_scan_return"));
                    returnToMain();
                }
            });
            // With nothing found, the result layout is hidden rather than shown empty.
            if (totalRisk == 0) {
                resultLayout.setVisibility(View.GONE);
            }
            // The total is stored even when it is 0.
            ScanStore.recordRiskCount(totalRisk);
        }
    }

    /**
     * Inflates one row per item, with a null root so the container's own layout params apply once
     * the row is added. An empty or null list hides the whole private section instead.
     */
    public final void populatePrivateItems() {
        if (privateList != null && privateList.size() > 0) {
            for (ScanItem item : privateList) {
                View itemView = LayoutInflater.from(hostContext)
                    .inflate(R.layout.layout_fadi_result_item, null);
                String itemTitle = item.title;
                TextView textView =
                    itemView.findViewById(R.id.fadi_result_item_text);
                textView.setText(buildBulletText(itemTitle));
                privateItemsContainer.addView(itemView);
            }
        } else {
            privateSection.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the private rows, applied to the network list and its section.
     */
    public final void populateNetworkItems() {
        if (networkList != null && networkList.size() > 0) {
            for (ScanItem item : networkList) {
                View itemView = LayoutInflater.from(hostContext)
                    .inflate(R.layout.layout_fadi_result_item, null);
                String itemTitle = item.title;
                TextView textView =
                    itemView.findViewById(R.id.fadi_result_item_text);
                textView.setText(buildBulletText(itemTitle));
                networkItemsContainer.addView(itemView);
            }
        } else {
            networkSection.setVisibility(View.GONE);
        }
    }

    public final void bindOptimizeButton() {
        optimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Analytics2.report("page_click_btn", Pair.create("features_return_result_page_bnt_click", "antivirus_scan_result_one_optimization"));
                getCallback().onClean(getPrivateList(),
                    getNetworkList());
            }
        });
    }

    public final void returnToMain() {
        // The cast to VirusKillActivity is reached only when MainActivity is alive, because of
        // short-circuit evaluation. The main screen is started when none is alive or when the scan
        // was opened from outside, so that finishing this activity does not leave the user with no
        // screen.
        if (!MainActivity.activityAlive || ((VirusKillActivity) Objects.requireNonNull(getActivity())).fromExternal) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        }
        Objects.requireNonNull(getActivity()).finish();
    }

    public final SpannableString buildBulletText(String content) {
        // Only the leading "*" at index 0 is colored. EXCLUSIVE_INCLUSIVE would also color any
        // text later inserted right after it.
        SpannableString spannableString = new SpannableString("* " + content);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF4010)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public final SpannableString buildSmallText(String content, String highlight) {
        SpannableString spannableString = new SpannableString(content);
        // indexOf finds the first match, so the highlight must be the first place the number
        // appears. Here the content starts with the count, so for "12 ..." the span covers indices
        // 0 to 2.
        int start = content.indexOf(highlight);
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_14)), start, start + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final SpannableString buildLargeText(String content, String highlight) {
        SpannableString spannableString = new SpannableString(content);
        // The headline prefix before the number contains no digits, so indexOf lands on the
        // number. For a total of 5 the span runs from index 3 to 4.
        int start = content.indexOf(highlight);
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_24)), start, start + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in a field and returned again if the view is created a second
        // time.
        if (rootView == null) {
            rootView =
                inflater.inflate(R.layout.fragment_fadi_scan_result, container,
                    false);
        }
        return rootView;
    }

    @Override public void onAttach(@NonNull Context context) {
        this.hostContext = context;
        super.onAttach(context);
    }

    @NotNull public final CleanCallback getCallback() {
        return callback;
    }

    public final void setCallback(@NotNull CleanCallback callback) {
        this.callback = callback;
    }

    @NotNull public final ArrayList<ScanItem> getPrivateList() {
        return privateList;
    }

    @NotNull public final ArrayList<ScanItem> getNetworkList() {
        return networkList;
    }
}
