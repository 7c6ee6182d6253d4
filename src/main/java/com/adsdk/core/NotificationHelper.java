/*
 * Posts an ongoing notification with a custom layout of buttons. Each button sends a broadcast to
 * NotificationClickReceiver naming the button that was tapped, and tapping the notification itself
 * opens MainActivity. show is the entry point: it checks ServiceManager's support flag, builds the
 * notification in one of three ways depending on the OS level, posts it under a fixed id and logs
 * a show event. createActivityIntent and createRemoteViews read the context stored by show, so
 * show must set it before they run. One shared instance is held in InstanceHolder.
 */
package com.adsdk.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Pair;
import android.widget.RemoteViews;

import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.notification.NotificationClickReceiver;
import com.kwad.sdk.R;

/**
 * 通知栏帮助类
 *
 */

public class NotificationHelper {
    public NotificationManager notificationManager;
    public Notification notification;

    /**
     * INSTANCE is created when InstanceHolder is initialised, which the JVM does once, on the
     * holder's first use.
     */
    public static class InstanceHolder {
        public static NotificationHelper INSTANCE = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return INSTANCE;
        }
    }

    public static int randomSeed = RandomGenerator.randomInt(500, 999);

    public Context context;


    /**
     * The manager is taken from the application context, not from the context later passed to
     * show.
     */
    public NotificationHelper() {
        notificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The context is stored first because the intent and view builders called below read this
     * field.
     */
    public void show(Context context) {
        this.context = context;

        // When the check fails, nothing is built, posted or logged.
        if(!ServiceManager.getInstance().isSupported(context)){
            return;
        }

        // 获取当前Android 版本号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 定义NotificationChannel
            // 设置notification channel ID、名称、及自定义点亮色、vibration模式、等级(相当于8.0以前的notification的priority属性)
            NotificationChannel channel =
                    new NotificationChannel("channel_app_name", "功能常驻通知栏", NotificationManager.IMPORTANCE_LOW);
            // From Android O on, a notification must be posted to an existing channel. On those
            // versions the channel's low importance governs how the notification is shown, and the
            // builder's priority applies only to older versions.
            channel.setDescription("通知栏");
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            // The pattern is read as alternating wait and vibrate durations in milliseconds,
            // beginning with a 100 ms wait.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // 将新建的通道添加到notificationManager
            notificationManager.createNotificationChannel(channel);
            // 创建Notification：该方法要求上下文参数、通道ID
            notification =
                    new NotificationCompat.Builder(this.context, "channel_app_name")
                            .setSmallIcon(2131558436)
                            .setWhen(System.currentTimeMillis())
                            .setContentIntent(createActivityIntent(2))
                            .setCustomContentView(createRemoteViews(2))
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setTicker("")
                            .setOngoing(true)
                            .setChannelId(channel.getId())
                            .build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // This branch covers Jelly Bean up to just below O. It builds the same notification
            // without creating a channel.
            notification =
                    new NotificationCompat.Builder(this.context, "channel_app_name")
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(2131558436)
                            .setContentIntent(createActivityIntent(2))
                            .setCustomContentView(createRemoteViews(2))
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setTicker("")
                            .setOngoing(true)
                            .build();

        } else {
            // Below Jelly Bean the layout is attached with setContent instead of
            // setCustomContentView.
            notification =
                    new NotificationCompat.Builder(this.context, "channel_app_name")
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(2131558436)
                            .setContentIntent(createActivityIntent(2))
                            .setContent(createRemoteViews(2))
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setTicker("")
                            .setOngoing(true)
                            .build();
        }
        // Because the notification id is fixed, each call to show replaces the notification
        // already posted instead of adding a second one.
        notificationManager.notify(10003, notification);

        // The event is logged only after the notification has been posted.
        Analytics2.logEvent("external_show",
                Pair.create("column_notice",                  "notice"));

    }

    /**
     * The request code is fixed, so repeated calls yield a PendingIntent the system treats as the
     * same one for this intent. It does not clash with the broadcast using request code 2, because
     * activity and broadcast PendingIntents are kept apart.
     */
    public final PendingIntent createActivityIntent(int flags) {
        Intent mIntent = new Intent(context, MainActivity.class);
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 2, mIntent, flags);
        return mPendingIntent;
    }

    /**
     * Builds the custom layout and attaches one broadcast PendingIntent to each of its nine
     * buttons.
     */
    public final RemoteViews createRemoteViews(int flags) {
        //remoteviews
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131427701);

        // All nine intents target the same receiver class and differ only in the notifi_view_id
        // extra. That extra is how a tap is told apart.
        Intent homeIntent = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "home");
        Intent phoneBoostIntent = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "phone_boost");
        Intent cpuCoolerIntent = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "cpu_cooler");
        Intent junkCleanIntent = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "junk_clean");
        Intent powerSavingIntent = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "power_saving");
        Intent llVirusIntent = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "ll_virus");
        Intent llGetCoinIntent = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "ll_get_coin");
        Intent llEnterFdqIntent = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "ll_enter_fdq");
        Intent llEnterSdtIntent = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "ll_enter_sdt");


        // Extras do not count toward PendingIntent identity, so each broadcast gets its own
        // request code from 1 to 9. Without distinct codes, all nine buttons would collapse into
        // one PendingIntent.
        remoteViews.setOnClickPendingIntent(R.id.home, PendingIntent.getBroadcast(context, 1, homeIntent, flags));
        remoteViews.setOnClickPendingIntent(R.id.phone_boost, PendingIntent.getBroadcast(context, 2, phoneBoostIntent, flags));
        remoteViews.setOnClickPendingIntent(R.id.cpu_cooler, PendingIntent.getBroadcast(context, 3, cpuCoolerIntent, flags));
        remoteViews.setOnClickPendingIntent(R.id.junk_clean, PendingIntent.getBroadcast(context, 4, junkCleanIntent, flags));
        remoteViews.setOnClickPendingIntent(R.id.power_saving, PendingIntent.getBroadcast(context, 5, powerSavingIntent, flags));
        // Here the view ids and the extra values differ in name: ll_trash sends ll_virus, ll_coin
        // sends ll_get_coin, ll_clean_cache sends ll_enter_fdq and ll_clean_cooling sends
        // ll_enter_sdt. Renaming either side must keep this mapping.
        remoteViews.setOnClickPendingIntent(R.id.ll_trash, PendingIntent.getBroadcast(context, 6, llVirusIntent, flags));
        remoteViews.setOnClickPendingIntent(R.id.ll_coin, PendingIntent.getBroadcast(context, 7, llGetCoinIntent, flags));
        remoteViews.setOnClickPendingIntent(R.id.ll_clean_cache, PendingIntent.getBroadcast(context, 8, llEnterFdqIntent, flags));
        remoteViews.setOnClickPendingIntent(R.id.ll_clean_cooling, PendingIntent.getBroadcast(context, 9, llEnterSdtIntent, flags));

        return remoteViews;
    }


}
