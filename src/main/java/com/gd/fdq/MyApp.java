package com.gd.fdq;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.gd.fdq.junkclean.LeritasService;
import com.adsdk.core.AppContext;
import com.adsdk.core.Analytics2;
import com.core.BaseInitializer;
import com.adsdk.core.CleanTimeInfo;
import com.core.DataDirHelper;
import com.adsdk.core.DateFormatter;
import com.core.EventBusHelper;
import com.adsdk.core.FileIconResolver;
import com.core.FileScanner;
import com.core.LogHelper;
import com.core.NetEarnSdk;
import com.core.PerfTracer;
import com.adsdk.core.ProcessNameHelper;
import com.core.PushSdk;
import com.core.SdkHelper;
import com.core.SdkManager;
import com.core.SprintSdk;
import com.core.StartupInitializer;
import com.adsdk.core.ThreadPoolHelper;
import com.core.ZytSdk;
import com.fentalix.core.config.remote.ConfigManager;

/**
 * Application entry. It sets shared statics and runs SDK setup; the full SDK set starts only in
 * the main process.
 */
public class MyApp extends AppContext {

    public static String dataPath;
    public static String channelName;
    public static boolean inMainProcess = false;

    public static volatile CleanTimeInfo appConfig;

    public static Context appContext;

    public static void setConfig(CleanTimeInfo config) {
        appConfig = config;
    }

    /**
     * Returns SdkManager's config, not the appConfig field set by setConfig.
     */
    public static CleanTimeInfo getConfig() {
        return SdkManager.getConfig();
    }

    public static Handler getMainHandler(){
        return mainHandler;
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean enabled = true;
    public static long startTime = System.currentTimeMillis();
    public static String sessionKey = DateFormatter.generateSessionKey();


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after super and before other setup, so classes in secondary dex files
        // can load.
        MultiDex.install(this);
        try {
            Analytics2.appName= base.getResources().getString(R.string.dq_app_name);
        } catch (Exception e){
            e.printStackTrace();
            // Fallback name, used when the resource lookup throws.
            Analytics2.appName="量子清理大师";
        }
        BaseInitializer.init(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initSdks, because its background tasks read appContext.
        appContext = getApplicationContext();
        StartupInitializer.init();
        SdkManager.attach(this);
        this.initSdks();
        DataDirHelper.init();
        // The config's asset names are hidden (empty), so init takes its own failure path and the
        // scene configs keep their defaults.
        try {
            ConfigManager.Companion.getInstance().init(this);
        } catch (Exception e) {
            LogHelper.log("config: " + e);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().unregister(this);
        }
    }

    public final void initSdks() {
        PerfTracer.tracer.begin(this, "application onCreate " + "start");

        PerfTracer.tracer.mark(this, "init push sdk start");
        PushSdk.init(this);
        /** 初始化三方sdk */
        SdkHelper.prepare(this);
        SdkHelper.init(this);
        PerfTracer.tracer.mark(this, "init push sdk end");

        PerfTracer.tracer.mark(this, "initApp_file_start");
        // Runs on a pool thread, so dataPath stays null until the task finishes.
        this.runInBackground(() -> {
            // 预准备，启动
            FileIconResolver.prepare(appContext, "antivirus.db");
            dataPath = DataDirHelper.resolveDataPath(MyApp.this);
        });

        FileScanner.getInstance().init(this);
        PerfTracer.tracer.mark(this, "initApp_file_end");

        // Everything above runs in every process. The code below runs only when the process name
        // is empty or equals the package name.
        String currentProcess = ProcessNameHelper.checker.getProcessName(this);
        if (!TextUtils.isEmpty(currentProcess) && !getPackageName().equals(currentProcess)) {
            LogHelper.print("M_TAG_UPUSH", "currentProcess: " + currentProcess + ", not in main process, don't init");
            return;
        }
        SdkManager.start(this);
        SdkManager.init(this);
        PerfTracer.tracer.mark(this, "init third party sdk start");

        String pkName = getApplicationInfo().packageName;
        // An empty process name passes the earlier check but fails this one, so SdkManager starts
        // while these SDKs are skipped.
        if (pkName != null && pkName.equals(currentProcess)) {
            PerfTracer.tracer.mark(this, "init analytics sdk start");
            SdkHelper.initAnalytics(this);
            PerfTracer.tracer.mark(this, "init analytics sdk end");

            PerfTracer.tracer.mark(this, "init zyt sdk start");
            ZytSdk.init(this);
            PerfTracer.tracer.mark(this, "init zyt sdk end");

            PerfTracer.tracer.mark(this, "init sprint sdk start");
            SprintSdk.start(this);
            PerfTracer.tracer.mark(this, "init sprint sdk end");

            PerfTracer.tracer.mark(this, "init netEarn sdk start");
            NetEarnSdk.init(this);
            PerfTracer.tracer.mark(this, "init netEarn sdk end");

            PerfTracer.tracer.mark(this, "init inner service start");
            // start runs on a pool thread, so init on the next line may run before it.
            runInBackground(() -> LeritasService.start(appContext));
            LeritasService.init();
            PerfTracer.tracer.mark(this, "init inner service end");

            PerfTracer.tracer.mark(this, "init battery sdk start");
            SdkManager.initBattery((Application) this);
            PerfTracer.tracer.mark(this, "init battery sdk end");
        }
        PerfTracer.tracer.mark(this, "init third party sdk end");

        PerfTracer.tracer.mark(this, "application onCreate " + "end");
    }

    public final void runInBackground(Runnable task) {
        ThreadPoolHelper.getInstance().execute(task);
    }
}
