/*
 * Cancels a tapped local notification. start packs the bean into an Intent extra and starts the
 * service. onStartCommand reads the bean back, cancels the notification with its id and then stops
 * itself for that start request.
 */
package com.gd.fdq.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.gd.fdq.bean.LocalNotifyActionBean;

/**
 * Started by LocalNotificationClickObserver after a local notification was tapped: takes that
 * notification (the bean's notifyId) off the notification bar, then stops.
 */
public class LocalNotificationService extends Service {

    public static final String EXTRA_NOTIFY_ACTION = "notify_action";

    public static void start(Context context, LocalNotifyActionBean bean) {
        Intent intent = new Intent(context, LocalNotificationService.class);
        intent.putExtra(EXTRA_NOTIFY_ACTION, bean);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent may be null, so the bean is read only when an intent exists. A missing extra
        // also leaves bean null, and then nothing is cancelled.
        LocalNotifyActionBean bean = intent == null ? null
                : (LocalNotifyActionBean) intent.getSerializableExtra(EXTRA_NOTIFY_ACTION);
        if (bean != null) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(bean.getNotifyId());
            }
        }
        // Stopping by startId ends the service only if no later start request has arrived, so a
        // second tap that is still pending is not cut off. START_NOT_STICKY keeps the system from
        // recreating the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
