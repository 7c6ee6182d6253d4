/*
 * Tests the notification cleaner under Robolectric across its screens and its listener service.
 * The welcome screen opens a guide and the listener settings, then the list once access is
 * granted. The settings list shows apps only while the master switch is on and keeps per-app
 * choices in AppConfigStore. The service cancels notifications from apps switched off there, and
 * the list screen counts them. Screens and service share AppConfigStore state, and notifications
 * are planted through the service's shadow and then handed to onNotificationPosted directly.
 */
package com.gd.fdq.modules.NotificationFuncRelevant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.core.AppConfigStore;
import com.core.AppItem;
import com.core.CloseConfirmDialog;
import com.gd.fdq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {

    static void idle() {
        // Moves the main looper on by two seconds and runs every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void welcomeGuideOpensListenerSettingsAndGuideThenTheListOnceGranted() {
        NotificationWelcomeActivity welcome = Robolectric.buildActivity(NotificationWelcomeActivity.class,
                new Intent().putExtra("source", "main")).setup().get();
        welcome.permissionButton.performClick();
        idle();
        // Starts are popped in the order they happened: the guide screen first, then the system
        // settings.
        Intent guide = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NotiPermissiionShowActivity.class.getName(), guide.getComponent().getClassName());
        Intent settings = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());

        // The user turns the app's notification access on in the settings page.
        Settings.Secure.putString(welcome.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(welcome, "x.Listener").flattenToString());
        // Delivers the settings screen's result as though the user came back from it.
        shadowOf(welcome).receiveResult(settings, Activity.RESULT_OK, null);
        Intent list = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), list.getComponent().getClassName());
        // The original "source" extra is passed on to the list screen.
        assertEquals("main", list.getStringExtra("source"));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void settingsListShowsAppsOnlyBehindTheMasterSwitchAndKeepsChoices() {
        // Installs one other app and registers a launcher entry for it, so a query for launchable
        // apps finds it.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.chat";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(androidx()).installPackage(other);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(other.packageName);
        ActivityInfo info = new ActivityInfo();
        info.packageName = other.packageName;
        info.name = "com.example.chat.Main";
        info.applicationInfo = other.applicationInfo;
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = info;
        shadowOf(androidx()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);

        NotificationSettingListActivity screen = Robolectric.buildActivity(NotificationSettingListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.app_list);
        // Before the master switch is turned on, the list is empty and the summary hidden.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.summaryView.getVisibility());

        screen.switchIcon.performClick();
        // Up to 100 rounds of 2 s looper time plus 50 ms real sleep while the background load
        // runs.
        for (int i = 0; i < 100 && screen.appItems.isEmpty(); i++) {
            // The installed apps are read by an AsyncTask, whose result comes back on the main looper.
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
        assertEquals(1, screen.appItems.size());
        assertEquals(View.VISIBLE, screen.summaryView.getVisibility());
        // A newly listed app starts in the "on" state.
        assertEquals("on", screen.appItems.get(0).getState());
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.app_switch).performClick();
        // The row's switch is expected to write the "off" state straight into AppConfigStore.
        assertEquals("off", AppConfigStore.getInstance().getConfig().getAllApps().get(0).getState());

        screen.switchIcon.performClick();
        // Turning the master switch off asks for confirmation first; only confirming empties the
        // list.
        CloseConfirmDialog dialog = (CloseConfirmDialog) ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.btn_confirm)).performClick();
        assertEquals(0, list.getAdapter().getCount());

        NotificationSettingListActivity again = Robolectric.buildActivity(NotificationSettingListActivity.class).setup().get();
        // A fresh screen is empty while the master switch is off; turning it on again shows the
        // saved "off" choice.
        assertEquals(0, again.appItems.size());
        again.switchIcon.performClick();
        assertEquals("off", again.appItems.get(0).getState());
    }

    @Test
    public void listenerCancelsSwitchedOffAppsOnlyWhileTheCleanerIsOnAndTheListCountsThem() {
        // Three saved apps, of which com.a and com.b are switched off.
        AppConfigStore.getInstance().getConfig().saveApps(Arrays.asList(new AppItem("com.a", "A", "off"),
                new AppItem("com.b", "B", "off"), new AppItem("com.c", "C", "on")));
        NotificationCleanerService service = Robolectric.buildService(NotificationCleanerService.class).create().get();
        post(service, "com.a", 1); // the cleaner switch is still off
        // Turning the master switch on from the settings screen is what arms the service for the
        // later posts.
        Robolectric.buildActivity(NotificationSettingListActivity.class).setup().get().switchIcon.performClick();
        post(service, "com.a", 2);
        post(service, "com.b", 3);
        post(service, "com.c", 4);
        List<String> left = new ArrayList<>();
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            left.add(sbn.getPackageName() + "#" + sbn.getId());
        }
        // com.a#1 stays because it was posted before the switch; com.a#2 and com.b#3 are
        // cancelled; com.c#4 stays because its app is "on".
        assertEquals(Arrays.asList("com.a#1", "com.c#4"), left);

        NotificationListActivity screen = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        assertEquals("已拦截 2 条通知", screen.countText.getText().toString());
        // The button's current drawable is kept so the test can check it changes once the count
        // drops to zero.
        Object enabledLook = screen.cleanButton.getBackground().getCurrent();
        screen.cleanButton.performClick();
        assertEquals("已拦截 0 条通知", screen.countText.getText().toString());
        assertNotSame(enabledLook, screen.cleanButton.getBackground().getCurrent());
    }

    /**
     * Adds an active notification through the shadow, which returns its key, then hands the
     * matching StatusBarNotification to onNotificationPosted, as the system would on a post.
     */
    static void post(NotificationCleanerService service, String pkg, int id) {
        String key = shadowOf(service).addActiveNotification(pkg, id, new Notification());
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                service.onNotificationPosted(sbn);
            }
        }
    }

    /**
     * Returns the application's package manager, which the shadow calls and the screens under test
     * share.
     */
    static android.content.pm.PackageManager androidx() {
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
    }
}
