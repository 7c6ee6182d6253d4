package com.adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the earn server's coin tasks and balance, kept in the app's own records: each task grants a fixed
 * amount (in fen) a limited number of times a day, and every grant is added to the balance that
 * the wallet entries show. Answers come on the main thread, as from a server.
 */
public class DrawQuota {

    public static final DrawQuota INSTANCE = new DrawQuota();
    public static final DrawQuota instance = INSTANCE;

    /** Task id to {money per grant, grants a day}. */
    public static final Map<String, int[]> TASKS = new HashMap<>();

    static {
        TASKS.put("10003", new int[]{10, 5});   // result page coins
        TASKS.put("10004", new int[]{5, 10});   // home countdown coins
        TASKS.put("10005", new int[]{30, 3});   // red packet
        TASKS.put("10006", new int[]{5, 5});    // function coins
        TASKS.put("10007", new int[]{10, 10});  // earn count red packet
        TASKS.put("10008", new int[]{10, 3});   // magnifier bubble
        TASKS.put("10009", new int[]{50, 1});   // full-screen reward video
    }

    public final List<ValueChangeListenerBase> listeners = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static DrawQuota getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences prefs() {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("earn_tasks", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!today.equals(sp.getString("date", ""))) {
            // A new day opens every task again; the balance and user stay.
            SharedPreferences.Editor editor = sp.edit();
            for (String id : TASKS.keySet()) {
                editor.remove("done_" + id);
            }
            editor.putString("date", today).commit();
        }
        return sp;
    }

    public static TaskInfo getTask(String taskId) {
        int[] task = TASKS.get(taskId);
        if (task == null) {
            return null;
        }
        int left = task[1] - prefs().getInt("done_" + taskId, 0);
        return new TaskInfo(taskId, left <= 0 ? 1 : 0, Math.max(left, 0), left <= 0 ? 601 : 600, task[1]);
    }

    public static TaskInfo getTaskInfo(String taskId) {
        return getTask(taskId);
    }

    public static boolean isFinished(int state) {
        return state == 1;
    }

    public static boolean isExhausted(int maxMoney) {
        return maxMoney <= 0;
    }

    public static boolean isMaxReached(int maxMoney) {
        return isExhausted(maxMoney);
    }

    public static boolean isInvalid(int maxMoney) {
        return isExhausted(maxMoney);
    }

    /** Tells what the task would grant now, without granting it. */
    public static void fetchProgress(String taskId, RequestCallback callback) {
        final TaskInfo info = getTask(taskId);
        if (info == null || isExhausted(info.getMaxMoney())) {
            fail(callback, info == null ? 404 : 403);
            return;
        }
        final MoneyProgress progress = new MoneyProgress(TASKS.get(taskId)[0], TASKS.get(taskId)[0]);
        answer(callback, progress);
    }

    /** Grants the task once: counts it for today and adds its amount to the balance. */
    public static void runTask(String taskId, RequestCallback callback) {
        TaskInfo info = getTask(taskId);
        if (info == null || isExhausted(info.getMaxMoney())) {
            fail(callback, info == null ? 404 : 403);
            return;
        }
        int money = TASKS.get(taskId)[0];
        SharedPreferences sp = prefs();
        sp.edit().putInt("done_" + taskId, sp.getInt("done_" + taskId, 0) + 1)
                .putInt("u_money", sp.getInt("u_money", 0) + money).commit();
        answer(callback, new MoneyProgress(money, money));
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (ValueChangeListenerBase l : new ArrayList<>(INSTANCE.listeners)) {
                    l.notifyChanged();
                }
            }
        });
    }

    public static void requestReward(String taskId, RequestCallback callback) {
        runTask(taskId, callback);
    }

    public static void request(String taskId, RequestCallback callback) {
        runTask(taskId, callback);
    }

    private static void answer(final RequestCallback callback, final MoneyProgress progress) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(progress);
            }
        });
    }

    private static void fail(final RequestCallback callback, final int code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, code == 404 ? "no such task" : "task done for today");
            }
        });
    }

    public UserInfo getUserInfo() {
        SharedPreferences sp = prefs();
        String userId = sp.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            sp.edit().putString("user_id", userId).putLong("create_time", System.currentTimeMillis()).commit();
        }
        return new UserInfo(userId, "", sp.getLong("create_time", 0L), sp.getInt("u_money", 0));
    }

    public void addListener(ValueChangeListenerBase listener) {
        listeners.add(listener);
    }

    public void addObserver(MoneyChangeObserver observer) {
        listeners.add(observer);
    }

    public void removeListener(String key, String tag) {
        for (ValueChangeListenerBase l : new ArrayList<>(listeners)) {
            if (l.key.equals(key) && l.tag.equals(tag)) {
                listeners.remove(l);
            }
        }
    }

    public void removeObserver(String key, String tag) {
        removeListener(key, tag);
    }
}
