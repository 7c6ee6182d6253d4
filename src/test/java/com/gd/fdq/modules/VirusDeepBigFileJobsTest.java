package com.gd.fdq.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsdk.core.FastClickUtil;
import com.adsdk.core.ScanInfo;
import com.adsdk.core.ScanTaskHolder;
import com.adsdk.core.VirusScanCache;
import com.adsdk.core.WhiteListDao;
import com.gd.fdq.R;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.modules.viruskillnew.VirusKillActivity;
import com.gd.fdq.modules.viruskillnew.fragment.VirusCleanFragment;
import com.gd.fdq.modules.viruskillnew.fragment.VirusScanResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VirusDeepBigFileJobsTest {

    @Before
    public void resetClickGuards() throws Exception {
        FastClickUtil.lastClickTime = 0;
        FastClickUtil.lastRepeatTime = 0;
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void install(String pkg, String... granted) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        info.requestedPermissions = granted;
        info.requestedPermissionsFlags = new int[granted.length];
        java.util.Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static List<String> texts(LinearLayout container) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            out.add(((TextView) container.getChildAt(i).findViewById(R.id.fadi_result_item_text)).getText().toString());
        }
        return out;
    }

    @Test
    public void virusScanListsRisksSkipsIgnoredAppAndCleansToResultPage() {
        ScanTaskHolder.getInstance().clear();
        VirusScanCache.getInstance().clear();
        install("com.example.spy", "android.permission.READ_CONTACTS");
        install("com.example.ignored", "android.permission.READ_SMS");
        WhiteListDao.insert(WhiteListDao.getDatabase(), new ScanInfo("com.example.ignored", "Ignored",
                System.currentTimeMillis(), new ScanInfo.Virus("短信扣费", "")));
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);

        Intent home = VirusKillActivity.createIntent(RuntimeEnvironment.getApplication());
        assertEquals(VirusKillActivity.class.getName(), home.getComponent().getClassName());
        VirusKillActivity activity = Robolectric.buildActivity(VirusKillActivity.class, home).setup().get();
        idle(8000);

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.virus_main_content);
        assertTrue(shown instanceof VirusScanResultFragment);
        VirusScanResultFragment result = (VirusScanResultFragment) shown;
        List<String> privacy = texts(result.privateItemsContainer);
        assertEquals("[* 1个应用可读取通讯录]", privacy.toString());
        List<String> network = texts(result.networkItemsContainer);
        assertTrue(network.contains("* USB调试已开启"));

        result.optimizeButton.performClick();
        idle(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.virus_main_content) instanceof VirusCleanFragment);
        idle(6000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("type", 0));
        assertTrue(activity.isFinishing());
        NewResultActivity page = Robolectric.buildActivity(NewResultActivity.class, next).setup().get();
        idle(3000);
        assertEquals("已为你处理" + (1 + network.size()) + "个风险", page.tvMainTip_1.getText().toString());
    }
}
