/*
 * Builds the large floating overlay by inflating window_float_big, finding eight status items, a
 * native ad slot, a greeting and a coin reward banner, and filling them once in the constructor.
 * updateItems reads static totals from NewMainFragment, feature flags, battery level, a random
 * number, the clean config and a stored scan date to choose, per item, a highlighted value or a
 * plain icon. A tap on the background or the close button hides the window and stops the float
 * service. The reward banner either opens MainActivity or adds a FloatMenu window that dismissMenu
 * later removes.
 */
package com.gd.fdq.modules.floatview;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.fdq.MyApp;
import com.gd.fdq.R;
import com.gd.fdq.modules.FloatBall.FloatMenu;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.view.FloatItem;
import com.adsdk.core.AdConfig;
import com.adsdk.core.Analytics2;
import com.adsdk.core.AppContext;
import com.adsdk.core.BatteryMonitor;
import com.adsdk.core.CleanTimeInfo;
import com.adsdk.core.ContextHelper;
import com.adsdk.core.DateFormatter;
import com.adsdk.core.DensityUtil;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.FastClickUtil;
import com.adsdk.core.FeatureFlags;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.NotificationHelper;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.RandomGenerator;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import mobi.android.NativeAd;

/**
 * 创建大浮动窗口windown view
 */

public class FloatWindowBigView extends LinearLayout {


    public FloatItem junkItem;

    public FloatItem appItem;

    public FloatItem batteryItem;

    public FloatItem tempItem;

    public FloatItem memoryUsageItem;

    public FloatItem virusItem;

    public ImageView closeButton;

    public RelativeLayout rewardBanner;

    /**
     * Created lazily by showMenu and then reused for every later menu, so the centred position is
     * computed only once.
     */
    public WindowManager.LayoutParams layoutParams;

    /**
     * Holds the last menu built; showMenu checks its parent so that a second copy is not added
     * while one is attached.
     */
    public FloatMenu floatMenu;

    /**
     * Starts true and is only cleared by checkAdEnabled.
     */
    public boolean adEnabled = true;

    public RelativeLayout adContainer;

    public TextView greetingText;

    public TextView rewardText;

    public ImageView rewardIcon;

    public FloatItem memoryItem;

    public FloatItem trashItem;

    public FloatWindowBigView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.window_float_big, this).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContextHelper.hideFloatWindow(context);
                ContextHelper.stopFloatService(context);
            }
        });
        // This must run before the visibility branch below, because that branch reads adEnabled to
        // show or hide the reward text and icon.
        checkAdEnabled();

        memoryItem = findViewById(R.id.memory);
        junkItem = findViewById(R.id.phone_clean);
        trashItem = findViewById(R.id.trash);
        appItem = findViewById(R.id.app_update);
        batteryItem = findViewById(R.id.battery_optmization);
        tempItem = findViewById(R.id.temp_cool_down);
        memoryUsageItem = findViewById(R.id.clean_ram);
        virusItem = findViewById(R.id.virus_scan);

        adContainer = findViewById(R.id.adContainer);
        greetingText = findViewById(R.id.greetingText);
        rewardText = findViewById(R.id.rewardText);
        rewardIcon = findViewById(R.id.rewardIcon);
        if (adEnabled) {
            rewardText.setVisibility(VISIBLE);
            rewardIcon.setVisibility(VISIBLE);
        } else {
            rewardText.setVisibility(GONE);
            rewardIcon.setVisibility(GONE);
        }

        // adContainer is already assigned at this point, and the load callback reads it. The load
        // completes asynchronously, so the container is filled later.
        loadNativeAd(AdConfig.AdPlacement.FLOAT_WINDOW, context);
        // The eight items must be found first. In this class, updateItems runs only here, so the
        // values reflect the moment of construction.
        updateItems();
        closeButton = findViewById(R.id.closeBtn);
        rewardBanner = findViewById(R.id.rewardLayout);

        rewardBanner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!FastClickUtil.canClick()) {
                    return;
                }
                // && evaluates the reflective check first on every device. Only when it fails and
                // isXiaomi matches does the menu appear, and in that case no activity is started.
                if (!isAutoStartAllowed(context) && isXiaomi()) {
                    showMenu();
                    return;
                }
                Analytics2.track("external_click", Pair.create("suspension_window_bnt_click", "金币待领取"));
                Intent intent = new Intent(AppContext.getContext(), MainActivity.class);
                intent.putExtra("NotificationBar", "act_fuli");
                // NEW_TASK is required because the application context, not an Activity, starts
                // MainActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics2.track("external_click", Pair.create("supension_window", "close"));
                ContextHelper.hideFloatWindow(context);
                ContextHelper.stopFloatService(context);
            }
        });

        Date now = new Date();
        // The hour is parsed from the 24-hour "HH" form as 0 to 23. Hours 6 to 11 give the morning
        // text, 12 to 17 the afternoon text, and anything else, such as 5 or 23, the evening text.
        int timeStr = Integer.parseInt(new SimpleDateFormat("HH").format(now));
        if (timeStr >= 6 && timeStr < 12) {
            greetingText.setText("上午好");
        } else if (timeStr >= 12 && timeStr < 18) {
            greetingText.setText("下午好");
        } else {
            greetingText.setText("晚上好");
        }

        rewardText.setText("您有" + NotificationHelper.randomSeed + "金币待领取");
    }

    public final void showMenu() {
        // While a menu is still attached, repeated taps add nothing. After dismissMenu removes it,
        // getParent is null and a fresh menu is built.
        if (floatMenu != null && floatMenu.getParent() != null) {
            return;
        }
        floatMenu = new FloatMenu(getContext(), new FloatMenu.MenuClickListener() {
            @Override
            public void onClick() {
                dismissMenu();
            }
        });
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = DensityUtil.dpToPx(300);
            layoutParams.height = DensityUtil.dpToPx(410);
            // The window is centred. For example, a 1080 px wide screen and a 900 px width (300 dp
            // at 3x) give x = 90.
            layoutParams.x = (DensityUtils.getScreenWidth() - layoutParams.width) / 2;
            layoutParams.y = (DensityUtils.getScreenHeight() - layoutParams.height) / 2;
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            // NOT_TOUCH_MODAL lets touches outside the menu reach the windows behind it, and
            // NOT_FOCUSABLE keeps key input away from it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.RGBA_8888;
            // From API 26 on, overlays must use TYPE_APPLICATION_OVERLAY; older releases use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }
        ContextHelper.getWindowManager(getContext()).addView(floatMenu, layoutParams);

    }
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /**
     * Each item receives setInfo(true, text or icon) when it should be highlighted and
     * setInfo(false, icon) otherwise, with one rule per item.
     */
    public final void updateItems() {
        if (FeatureFlags.isMemoryHidden()) {
            memoryItem.setInfo(false, R.drawable.ic_memory_op);
        } else {
            long memoryLimitBytes = NewMainFragment.memoryLimitBytes;
            long junkCacheTotal = NewMainFragment.junkCacheTotal;
            // The item stays plain when the limit is at least the total or the total is under 6
            // GiB (6442450944 bytes). The 6L makes the product a long. For example, a total of 8
            // GiB with a 4 GiB limit shows the formatted size.
            if (memoryLimitBytes >= junkCacheTotal || junkCacheTotal < 1024 * 1024 * 1024 * 6L) {
                memoryItem.setInfo(false, R.drawable.ic_memory_op);
            } else {
                // The first two entries of the split are joined without a space to form the shown
                // text.
                String[] res = FileSizeFormatter.split(junkCacheTotal);
                memoryItem.setInfo(true, res[0] + res[1]);
            }
        }

        // The threshold is 50 MiB, which is 52428800 bytes. The app item below uses the same
        // threshold on junkTotalSize.
        if (!FeatureFlags.isJunkHidden() && NewMainFragment.totalSize >= 50 * 1024 * 1024) {
            String[] res = FileSizeFormatter.split(NewMainFragment.totalSize);
            junkItem.setInfo(true, res[0] + res[1]);
        } else {
            junkItem.setInfo(false, R.drawable.ic_clean_op);
        }

        if (!FeatureFlags.isAppHidden() && NewMainFragment.junkTotalSize >= 50 * 1024 * 1024) {
            String[] res = FileSizeFormatter.split(NewMainFragment.junkTotalSize);
            appItem.setInfo(true, res[0] + res[1]);
        } else {
            appItem.setInfo(false, R.drawable.ic_app_update_op);
        }
        // The item is highlighted at 60 percent or more and shows the level with a percent sign,
        // so a level of 75 gives "75%".
        if (!FeatureFlags.isBatteryHidden() && BatteryMonitor.getLevel(getContext()) >= 60) {
            this.batteryItem.setInfo(true, BatteryMonitor.getLevel(getContext()) + "%");
        } else {
            this.batteryItem.setInfo(false, R.drawable.ic_battery_op);
        }
        // This item depends only on RandomGenerator.nextRandom being at least 20, so repeated
        // calls can give different results.
        if (!FeatureFlags.isTempHidden() && RandomGenerator.nextRandom() >= 20) {
            tempItem.setInfo(true, R.drawable.ic_cooling_down_op);
        } else {
            tempItem.setInfo(false, R.drawable.ic_cooling_down);
        }
        CleanTimeInfo config = MyApp.getConfig();
        // A null config falls back to 10. Since 10 is at most 50, the item is then highlighted
        // unless the flag hides it.
        int cleanRemaingCount = config != null ? config.getRemainingCount() : 10;
        if (!FeatureFlags.isMemoryUsageHidden() && cleanRemaingCount <= 50) {
            memoryUsageItem.setInfo(true, R.drawable.ic_clean_ram_op);
        } else {
            memoryUsageItem.setInfo(false, R.drawable.ic_clean_ram);
        }
        String lastVirusFinishedDate = PreferenceHelper.getString("virus_scan_finished", null);
        String today = DateFormatter.format(DateFormatter.DATE_KEY_FORMAT);
        // The item is highlighted when no date is stored or the stored date differs from today.
        // equals compares strings, so the stored value must use the same DATE_KEY_FORMAT.
        if (!FeatureFlags.isVirusHidden() && (TextUtils.isEmpty(lastVirusFinishedDate) || !lastVirusFinishedDate.equals(today))) {
            virusItem.setInfo(true, R.drawable.ic_virus_scan_op);
        } else {
            virusItem.setInfo(false, R.drawable.ic_virus_scan);
        }
    }

    public final void checkAdEnabled() {
        if (!AdConfig.isEnabled()) {
            adEnabled = false;
        }
    }

    public final void loadNativeAd(String adId, final Context context) {
        // The ad width is the screen width converted to dp minus 60. For example, 1080 px at 3x
        // density gives 360 dp, so the width is 300. The height argument -2.0F is passed as given.
        NativeAd.loadAd(adId, AdParam.create()
                .setSize(DensityUtils.pxToDp(context, DensityUtils.getScreenWidthPx(context)) - 60, -2.0F)
                .build(), new NativerAdListener() {

            @Override
            public void onAdLoaded(String placementId, NativerAdResponse adData) {
                if (adContainer == null) {
                    return;
                }
                // Clearing the container first means only the most recently loaded ad is shown.
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                adData.show(adContainer);

            }

            // Clicks, closes and errors are ignored. After an error, the container keeps whatever
            // it already held.
            @Override
            public void onAdClicked(String s) {

            }

            @Override
            public void onAdClosed(String s) {

            }

            @Override
            public void onError(String s, String s1) {
            }
        });
    }

    /**
     * floatMenu stays referenced after removal. showMenu then sees a null parent and builds a new
     * menu.
     */
    public void dismissMenu() {
        if (floatMenu != null) {
            ContextHelper.getWindowManager(getContext()).removeView(floatMenu);
        }
    }

    /**
     * Returns true only when the op check yields MODE_ALLOWED. Any reflection failure prints the
     * trace and returns false, which on a device matching isXiaomi makes the banner show the menu.
     */
    public final boolean isAutoStartAllowed(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // Queries AppOps op 10021 through the hidden checkOpNoThrow method
            Method method = ops.getClass().getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
            // invoke returns an Object, and the int cast unboxes it to compare with MODE_ALLOWED.
            int result = (int) method.invoke(ops, 10021, Process.myUid(), context.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
