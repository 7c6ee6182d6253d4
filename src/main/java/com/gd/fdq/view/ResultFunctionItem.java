/*
 * Shows one feature entry on a result screen and opens that feature when tapped. bindItem picks
 * icon, title and action label from a numeric type, and setShowType records which result screen
 * hosts the item. onClick switches on type: it logs an analytics event chosen by showType, starts
 * the matching activity and, in most branches, finishes the host. Those branches cast the
 * constructor's context to NewResultActivity, so the item must be created with that activity as
 * its context. For type 3, the tip text comes from a CleanTimeInfo that ensureTimeInfo loads on
 * first use.
 */
package com.gd.fdq.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.fdq.MyApp;
import com.gd.fdq.modules.CleanAnimActivity;
import com.gd.fdq.modules.NotificationFuncRelevant.NotificationListActivity;
import com.gd.fdq.modules.bigfile.BigFileActivity;
import com.gd.fdq.modules.main.deepclean.DeepCleanManagerAct2;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.modules.shortvideo.ShortVideoCleanAct;
import com.gd.fdq.modules.softmanage.SoftManageActivity;
import com.gd.fdq.modules.videocompress.VideoCompressAct;
import com.gd.fdq.modules.viruskillnew.VirusKillActivity;
import com.adsdk.core.Analytics2;
import com.adsdk.core.AppItem;
import com.adsdk.core.CleanTimeInfo;
import com.adsdk.core.InstalledAppChecker;
import com.adsdk.core.NotificationPermissionHelper;
import com.adsdk.core.ToastUtil;

import java.util.List;

public class ResultFunctionItem extends FrameLayout implements View.OnClickListener {

    public TextView titleView;
    public TextView descView;
    public ImageView iconView;
    public TextView actionView;
    public Context context;
    /**
     * type stays 0 until bindItem runs, and onClick has no case for 0, so an unbound item ignores
     * clicks.
     */
    public int type;
    /**
     * 结果页展示来源类型
     */
    public int showType = -1;

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * ensureTimeInfo fills this on first use and the item keeps it for its whole life; getTimeText
     * reads it.
     */
    public CleanTimeInfo timeInfo;

    public ResultFunctionItem(Context context) {
        this(context, null);
    }

    public ResultFunctionItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultFunctionItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Inflates the layout into this FrameLayout and keeps the four child views that bindItem
        // fills.
        View view = LayoutInflater.from(context).inflate(2131427751, this);
        titleView = view.findViewById(2131232729);
        descView = view.findViewById(2131232800);
        iconView = view.findViewById(2131231274);
        actionView = view.findViewById(2131232876);
        setOnClickListener(this);
    }

    public void bindItem(int type, String desc) {
        bindItem(type, desc, null);
    }

    /**
     * desc is parsed as HTML, so markup in it is rendered. A null or empty desc or color leaves
     * the previous value in place. color goes through Color.parseColor, which throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public void bindItem(int type, String desc, String color) {
        this.type = type;
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(Html.fromHtml(desc));
        }
        if (!TextUtils.isEmpty(color)) {
            actionView.setTextColor(Color.parseColor(color));
        }
        if (type == 1) {
            iconView.setImageResource(2131165562);
            titleView.setText("手机降温");
            actionView.setText("立即降温");
        } else if (type == 2) {
            iconView.setImageResource(2131165567);
            titleView.setText("手机加速");
            actionView.setText("立即加速");
        } else if (type == 3) {
            iconView.setImageResource(2131165680);
            titleView.setText("超强省电");
            actionView.setText("立即省电");
        } else if (type == 4) {
            iconView.setImageResource(2131165564);
            titleView.setText("通知栏清理");
            actionView.setText("立即清理");
        } else if (type == 5) {
            iconView.setImageResource(2131165563);
            titleView.setText("深度清理");
        } else if (type == 6) {
            iconView.setImageResource(2131165570);
            titleView.setText("微信专清");
        } else if (type == 7) {
            iconView.setImageResource(2131165565);
            titleView.setText("短视频专清");
        } else if (type == 8) {
            iconView.setImageResource(2131165569);
            titleView.setText("手机杀毒");
            actionView.setText("立即处理");
        } else if (type == 9) {
            iconView.setImageResource(2131165561);
            titleView.setText("大文件清理");
            actionView.setText("立即处理");
        } else if (type == 10) {
            iconView.setImageResource(2131165568);
            titleView.setText("视频压缩");
            actionView.setText("立即压缩");
        } else if (type == 11) {
            iconView.setImageResource(2131165566);
            titleView.setText("软件卸载");
        } else if (type == 12) {
            // Types 11 and 12 share the same icon. Any type outside 1 to 14 changes only desc and
            // color.
            iconView.setImageResource(2131165566);
            titleView.setText("安装包清理");
            actionView.setText("立即清理");
        } else if (type == 13) {
            iconView.setImageResource(2131165538);
            titleView.setText("抖音清理");
            actionView.setText("立即清理");
        } else if (type == 14) {
            iconView.setImageResource(2131165575);
            titleView.setText("快手清理");
            actionView.setText("立即清理");
        }
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1:
                if (showType == 7) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "speed_temperature"));

                } else if (showType == 0) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "electric_temperature"));
                } else if (showType == 3) {
                    Analytics2.onSimpleEvent("notice_finish_temperature_click");
                }
                // Types 1, 2 and 3 all open CleanAnimActivity and differ only in the type extra
                // they send: 1, 7 and 0 respectively.
                context.startActivity(new Intent(context, CleanAnimActivity.class).putExtra("type", 1));
                ((NewResultActivity) context).finish();
                break;
            case 2:
                if (showType == 0) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "electric_speed"));
                } else if (showType == 3) {
                    Analytics2.onSimpleEvent("notice_finish_speed_click");
                }
                context.startActivity(new Intent(context, CleanAnimActivity.class).putExtra("type", 7));
                ((NewResultActivity) context).finish();
                break;
            case 3:
                if (showType == 1) {
                    Analytics2.onSimpleEvent("temperature_finish_electric_click");
                }
                // ensureTimeInfo must run first, because getTimeText below reads timeInfo for the
                // tip extra.
                ensureTimeInfo();
                // app_num falls back to 1 when the list is null or empty. Example: a list of 12
                // apps sends 12.
                int size = 1;
                List<AppItem> appList = NewMainFragment.cleanHelper.getAppList();
                if (appList != null && appList.size() > 0) {
                    size = appList.size();
                }
                context.startActivity(new Intent(context, CleanAnimActivity.class).putExtra("type", 0)
                        .putExtra("app_num", size).putExtra("tip", getTimeText()));
                ((NewResultActivity) context).finish();
                break;
            case 4:
                if (showType == 1) {
                    Analytics2.onSimpleEvent("temperature_finish_notice_click");
                }
                // Without notification-listener access, the item opens the system settings screen
                // for that access and leaves the host open, so the user returns to the result
                // page. MyApp.enabled is cleared before leaving.
                if (NotificationPermissionHelper.Companion.getInstance().isPermissionGranted(context)) {
                    context.startActivity(new Intent(context, NotificationListActivity.class));
                    ((NewResultActivity) context).finish();
                } else {
                    MyApp.enabled = false;
                    context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                }

                break;
            case 5:
                // isPicScanned is static state on NewMainFragment and is set before the deep-clean
                // screen opens. Types 7, 13 and 14 set it too.
                NewMainFragment.isPicScanned = true;
                if (showType == 4) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "refuse_clear_depth"));

                } else if (showType == 5) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "wechat_depth"));

                } else if (showType == 6) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "qq_depth"));
                }
                context.startActivity(new Intent(context, DeepCleanManagerAct2.class));
                ((NewResultActivity) context).finish();
                break;
            case 6:
                if (showType == 4) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "refuse_clear_wechat"));

                } else if (showType == 6) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "qq_wechat"));

                }
                context.startActivity(new Intent(context, WeChatCleanActivity.class));
                ((NewResultActivity) context).finish();
                break;
            case 7:
                if (showType == 5) {
                    Analytics2.onSimpleEvent("wechat_finish_short_click");
                } else if (showType == 10) {
                    Analytics2.onSimpleEvent("depth_clear_finish_compression_click");
                }
                NewMainFragment.isPicScanned = true;
                context.startActivity(new Intent(context, ShortVideoCleanAct.class));
                ((NewResultActivity) context).finish();
                break;
            case 8:
                if (showType == 7) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "speed_antivirus"));
                }
                context.startActivity(VirusKillActivity.createIntent(getContext()));
                ((NewResultActivity) context).finish();
                break;
            case 9:
                if (showType == 9) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "shake_sound_wechat"));
                } else if (showType == 10) {
                    Analytics2.onSimpleEvent("depth_clear_finish_management_click");
                } else if (showType == 11) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "fast_hand_wechat"));
                }
                context.startActivity(new Intent(context, BigFileActivity.class));
                ((NewResultActivity) context).finish();
                break;
            case 10:
                if (showType == 9) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "shake_sound_depth"));
                } else if (showType == 11) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "fast_hand_depth"));
                }
                context.startActivity(new Intent(context, VideoCompressAct.class));
                ((NewResultActivity) context).finish();
                break;
            // Types 11 and 12 fall through to one branch and open the same screen; only the logged
            // value tells them apart.
            case 11://软件卸载
            case 12://安装包清理
                if (showType == 8) {
                    if (type == 11) {
                        Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "antivirus_app"));
                    }
                    if (type == 12) {
                        Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "antivirus_app_pack"));
                    }
                }
                context.startActivity(new Intent(context, SoftManageActivity.class));
                ((NewResultActivity) context).finish();

                break;
            case 13://抖音清理
                // Types 13 and 14 each pass their own sv_clean_type to ShortVideoCleanAct. They
                // start it only when the matching app is installed and never finish the host, so
                // the result page stays beneath; otherwise a toast is shown.
                if (InstalledAppChecker.isDouyinInstalled()) {
                    NewMainFragment.isPicScanned = true;
                    context.startActivity(new Intent(context, ShortVideoCleanAct.class)
                    .putExtra("sv_clean_type",11011));
                } else {
                    ToastUtil.show("您未安装此应用");
                }
                // This event sits after the install check, so it is logged whether or not the app
                // is installed. Type 14 logs nothing.
                if (showType == 5) {
                    Analytics2.onEvent("page_click_btn", Pair.create("features_result_page_bnt_click", "wechat_shake"));
                }

                break;
            case 14://快手清理
                if (InstalledAppChecker.isKuaishouInstalled()) {
                    NewMainFragment.isPicScanned = true;
                    context.startActivity(new Intent(context, ShortVideoCleanAct.class)
                    .putExtra("sv_clean_type",11012));
                } else {
                    ToastUtil.show("您未安装此应用");
                }
                break;
        }
    }

    /**
     * Reads timeInfo's parts as hours at index 0 and minutes at index 1, so timeInfo must be
     * non-null and the list needs at least two entries. Example: [0, 25] gives "25 分钟" and [1, 5]
     * gives "1 小时 5 分钟".
     */
    public final String getTimeText() {
        //格式：只有分钟时为 XX 分钟，有小时时为 XX 小时 XX 分钟
        List<Integer> timeArr = timeInfo.getTimeParts();
        if (timeArr.get(0) == 0) {
            return timeArr.get(1) + " 分钟";
        } else {
            return timeArr.get(0) + " 小时 " + timeArr.get(1) + " 分钟";
        }
    }

    /**
     * Does its lookup only while timeInfo is null, so later calls reuse the first result. It first
     * tries the object returned by clone() on MyApp.getConfig(). If that call or the cast throws,
     * it prints the stack trace and falls back to the config object itself. If that also throws,
     * timeInfo stays null.
     */
    public final void ensureTimeInfo() {
        if (timeInfo == null) {
            try {
                timeInfo = (CleanTimeInfo) MyApp.getConfig().clone();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    timeInfo = MyApp.getConfig();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The result is discarded. Any exception from a short or malformed part list is thrown
        // from here, before the caller builds its intent.
        if (timeInfo != null) {
            getTimeText();
        }
    }
}
