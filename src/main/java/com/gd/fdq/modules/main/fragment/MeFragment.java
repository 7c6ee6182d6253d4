/*
 * Drives the personal page. initData hides the wallet entry and bubble when the wallet is
 * disabled, requests a native ad into adView, logs a page view, starts observing the balance,
 * updates the permission tip, and shows the rating item only if no score was given.
 * MeFragment_ViewBinding fills the bound views, and the balance observer registered in
 * observeBalance is removed in onDestroyView under the same two keys. onResume refreshes the tip
 * and bubble, and onViewClicked dispatches each bound click by view id.
 */
package com.gd.fdq.modules.main.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.fdq.modules.main.activity.AboutUsAct;
import com.gd.fdq.modules.main.activity.FeedBackActivity;
import com.gd.fdq.modules.main.activity.PermissionManageActivity;
import com.gd.fdq.modules.main.view.MainFunctionItemView;
import com.gd.fdq.mvpbase.BaseFragment;
import com.mobiui.coin.view.RedBubbleView;
import com.mobiui.coin.wallet.TXAct;
import com.adsdk.core.AdConfig;
import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.AppInitializer;
import com.adsdk.core.Analytics2;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.DrawQuota;
import com.adsdk.core.FastClickUtil;
import com.adsdk.core.LogUtil;
import com.adsdk.core.MePresenter;
import com.adsdk.core.MeView;
import com.adsdk.core.MoneyChangeObserver;
import com.adsdk.core.MoneyFormatter;
import com.adsdk.core.PermissionRiskChecker;
import com.adsdk.core.ToastUtil2;
import com.adsdk.core.UserInfo;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;

import mobi.android.NativeAd;

public class MeFragment extends BaseFragment<MePresenter> implements MeView {


  @BindView(2131231907)
  public NestedScrollView nestedScrollView;
  @BindView(2131232829)
  public TextView tvTodayGold;
  @BindView(2131232756)
  public TextView tv_permission_tip;
  @BindView(2131232936)
  public View view_red_point;
  @BindView(2131230825)
  public RelativeLayout adViewGroup;
  @BindView(2131230822)
  public RelativeLayout adView;
  @BindView(2131231828)
  public RedBubbleView redBubbleView;
  @BindView(2131231825)
  public MainFunctionItemView itemScore;


  @Override
  public MePresenter createPresenter() {
    return new MePresenter();
  }

  @Override
  public void initData() {
    hideRedBubble();
    loadNativeAd(AdConfig.AdPlacement.ME_PAGE_NATIVE);
    Analytics2.logEvent("page_show", Pair.create("personal", ""));
    observeBalance();
    refreshPermissionTip();
    itemScore.setVisibility(AppInitializer.Companion.hasScored() ? View.GONE : View.VISIBLE);
  }

  /**
   * Acts only when AdConfig reports the wallet as disabled. Otherwise the wallet entry and the
   * bubble keep the visibility set by the layout.
   */
  public final void hideRedBubble() {
    if (!AdConfig.isWalletEnabled()) {
      hideWalletEntry();
      redBubbleView.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the current balance at once, then re-reads DrawQuota's user info on each change
   * notification so the text follows later updates. The observer is keyed by the two strings
   * passed to MoneyChangeObserver.
   */
  @SuppressLint("SetTextI18n")
  public final void observeBalance() {
    UserInfo userInfo = DrawQuota.INSTANCE.getUserInfo();
    LogUtil.log("setBalance");
    DrawQuota.INSTANCE.addObserver(new MoneyChangeObserver("user_money_change", "mine_fragment") {
      @Override
      public void onChange() {
        UserInfo userInfo = DrawQuota.INSTANCE.getUserInfo();
        setBalanceText(userInfo);
      }
    });
    setBalanceText(userInfo);
  }

  /**
   * Counts risky permissions for the host activity. With a count of 3 the tip reads "3项权限待修复" and
   * the red point shows; with 0 both are hidden.
   */
  public final void refreshPermissionTip() {
    int c = PermissionRiskChecker.getInstance().countRisks(getActivity());
    if (c > 0) {
      tv_permission_tip.setVisibility(View.VISIBLE);
      tv_permission_tip.setText(c + "项权限待修复");
      view_red_point.setVisibility(View.VISIBLE);
    } else {
      tv_permission_tip.setVisibility(View.GONE);
      view_red_point.setVisibility(View.GONE);
    }
  }

  public final void hideWalletEntry() {
    getActivity().findViewById(2131231823).setVisibility(View.GONE);
  }

  public final void setBalanceText(UserInfo userInfo) {
    String money = MoneyFormatter.format(userInfo.getUMoney());
    tvTodayGold.setText(money + "元");
  }

  @Override
  public void onDestroyView() {
    // The keys must match those given to MoneyChangeObserver in observeBalance, because removal
    // goes by key and not by observer object.
    DrawQuota.INSTANCE.removeObserver("user_money_change", "mine_fragment");
    redBubbleView.release();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The count is taken again on every resume, so returning from the permission screen updates
    // the tip.
    refreshPermissionTip();
    redBubbleView.refresh();
  }

  @Override
  public int getLayoutId() {
    return 2131427505;
  }


  @SuppressLint("NonConstantResourceId")
  @OnClick({2131232054, 2131231827, 2131231825, 2131231826, 2131231823, 2131231824})
  public void onViewClicked(View view) {
    // Clicks that FastClickUtil rejects are dropped before any case runs.
    if (!FastClickUtil.isNotFastClick()){
      return;
    }
    switch (view.getId()) {
      case 2131232054://权限管理
        startActivity(new Intent(getActivity(), PermissionManageActivity.class));
        Analytics2.logEvent("page_click_btn", Pair.create("personal_page_bnt_click", "purview"));
        break;
      case 2131231827://更新
          // A second guard applies to this case only. When it passes, one toast appears at once
          // and a follow-up toast is posted on the clicked view to show 3000 ms later.
          if (FastClickUtil.isNotRepeatedClick()) {

            Analytics2.logSimpleEvent("gengxin_clicked");
            Toast.makeText(hostContext, "正在检查", Toast.LENGTH_SHORT).show();
            view.postDelayed(new Runnable() {
              @Override
              public void run() {
                Toast.makeText(hostContext, "当前已是最新版本了哦", Toast.LENGTH_SHORT).show();
              }
            }, 3000);


        }

        break;
      case 2131231825:
        // If no score was given yet, the dialog is shown and the item's visibility is checked
        // again on dismiss, so the item hides only if a score was actually given. Otherwise a
        // toast is shown and the item is hidden.
        if (!AppInitializer.Companion.hasScored()) {
          AppInitializer.Companion.showScoreDialog(getActivity())
              .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                  itemScore.setVisibility(AppInitializer.Companion.hasScored() ? View.GONE : View.VISIBLE);
                }
              });
        } else {
          ToastUtil2.show("已经提交过了哦");
          itemScore.setVisibility(View.GONE);
        }
        break;
      case 2131231826:
        startActivity(new Intent(getActivity(), AboutUsAct.class));
        break;
      case 2131231823://钱包
        startActivity(new Intent(getActivity(), TXAct.class).putExtra("adId", AdConfig.AdPlacement.WALLET_PAGE));
        Analytics2.logEvent("page_click_btn", Pair.create("wallet", ""));
        break;
      case 2131231824://意见反馈
        startActivity(new Intent(getActivity(), FeedBackActivity.class));
        break;
    }
  }

  /**
   * Requests a native ad sized to the screen width less 24 dp; for example, 1080 px at density 3
   * gives 360 − 24 = 336. The result is shown only if the fragment can still display it.
   */
  public final void loadNativeAd(String posId) {
    // ad width: screen width in dp minus 24
    AdParam param = AdParam.create().setSize(DensityUtils.px2dp(DensityUtils.getScreenWidth()) - 24, -2.0F).build();
    NativeAd.loadAd(posId, param, new NativerAdListener() {
      @Override
      public void onAdLoaded(String posId, NativerAdResponse response) {
        LogUtil.log("展示我的页面广告" + "1");

        // The load completes asynchronously, so the activity may be gone, or unbind may already
        // have set adViewGroup to null. In either case the ad is dropped.
        if (ActivityStateUtils.isActivityInvalid(MeFragment.this.getActivity()) || adViewGroup == null) {
          return;
        }
        LogUtil.log("展示我的页面广告" + "2");
        if (adViewGroup.getVisibility() == View.GONE) {
          adViewGroup.setVisibility(View.VISIBLE);
        }
        // Clears any earlier ad so that a reload replaces it instead of stacking inside adView.
        if (adView.getChildCount() > 0) {
          adView.removeAllViews();
        }
        response.show(adView);

      }

      @Override
      public void onError(String posId, String errorMsg) {
        LogUtil.log("展示我的页面广告 错误 ｅｒｒｏｒ＝　" + errorMsg);
      }

      @Override
      public void onAdClicked(String posId) {

      }

      @Override
      public void onAdClosed(String posId) {

      }
    });

  }

}
