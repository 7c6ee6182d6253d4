/*
 * Shows the details of one flagged app, received as the "scanInfo" intent extra, and lets the user
 * either ignore it or uninstall it. onCreate finds the views, opens the shared whitelist database,
 * attaches the listeners and then fills the views. The ignore button opens a confirmation dialog;
 * confirming stores the scan record in the whitelist database and closes the screen. The uninstall
 * action hands the package to the system uninstall screen. Each user action records an analytics
 * event before it acts.
 */
package com.gd.fdq.modules.main.viruskiller;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.adsdk.core.Analytics2;
import com.adsdk.core.ConfirmDialog;
import com.adsdk.core.DateFormatter;
import com.adsdk.core.ScanInfo;
import com.adsdk.core.ToastUtil;
import com.adsdk.core.WhiteListDao;

public class VirusDetailAct extends AbstractBaseActivity {

    public Toolbar toolbar;
    public RelativeLayout containerLayout;
    public ImageView appIcon;
    public TextView appNameText;
    public TextView uninstallAction;
    public TextView cleanButton;
    public TextView uninstallButton;
    public TextView dateText;
    public TextView virusNameText;
    public TextView virusDescText;

    public SQLiteDatabase database;
    public ScanInfo scanInfo;
    public TextView ignoreButton;
    public ImageView logoImage;
    public View statusBarView;
    public TextView titleText;
    public ImageView backImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427418);
        // initViews must run before setListeners and bindData, because both read the view fields
        // and would throw on null views otherwise.
        initViews();
        // The database handle is kept in a field so that addToWhiteList can write to it later,
        // after the user confirms the dialog.
        database = WhiteListDao.getDatabase();
        setListeners();
        bindData();
    }

    @Override
    public void onBackPressed() {
        // The back key and toolbar navigation record the same event and finish, so both ways out
        // are counted alike.
        Analytics2.recordEvent("bdxqy_click");
        finish();
    }

    public final void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.recordEvent("bdxqy_click");
                finish();
            }
        });
        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.recordEvent("bdnytjxr_click");
                showConfirmDialog();
            }
        });
        uninstallAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.recordEvent("bdnyljcl_click");
                uninstallApp();
            }
        });
    }

    public final void initViews() {
        logoImage = (ImageView) findViewById(2131231381);
        statusBarView = findViewById(2131232905);
        toolbar = (Toolbar) findViewById(2131232356);
        titleText = (TextView) findViewById(2131232359);
        backImage = (ImageView) findViewById(2131231446);
        containerLayout = (RelativeLayout) findViewById(2131232081);

        appIcon = (ImageView) findViewById(2131231444);
        appNameText = (TextView) findViewById(2131232864);
        cleanButton = (TextView) findViewById(2131232863);
        uninstallButton = (TextView) findViewById(2131232865);
        dateText = (TextView) findViewById(2131232716);
        virusNameText = (TextView) findViewById(2131232867);
        ignoreButton = (TextView) findViewById(2131232599);
        uninstallAction = (TextView) findViewById(2131232700);
        virusDescText = (TextView) findViewById(2131232866);
    }

    public final void bindData() {
        Intent intent = getIntent();
        scanInfo = (ScanInfo) intent.getSerializableExtra("scanInfo");
        // With no extra there is nothing to show, so the screen closes. The return is needed
        // because finish() does not stop this method, and the lines below would dereference the
        // null scanInfo.
        if (scanInfo == null) {
            finish();
            return;
        }
        Drawable icon = null;
        // If the package is no longer installed, getApplicationIcon throws NameNotFoundException.
        // The icon then stays null and the fallback drawable resource is shown instead.
        try {
            icon = getPackageManager().getApplicationIcon(scanInfo.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (icon != null) {
            appIcon.setImageDrawable(icon);
        } else {
            appIcon.setImageResource(2131558436);
        }
        appNameText.setText(scanInfo.appName);
        // Both button labels are fixed text and are set the same way whatever the scan result.
        cleanButton.setText("建议清除");
        uninstallButton.setText("建议卸载");
        dateText.setText(DateFormatter.formatter.format(scanInfo.timestamp));
        // bindData expects scanInfo.virus to be set; a null virus would throw here.
        virusNameText.setText(scanInfo.virus.name);
        virusDescText.setText(scanInfo.virus.description);
    }

    public final void showConfirmDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);

        builder.setIgnoreListener(new ConfirmDialog.IgnoreListener() {
            @Override
            public void onClick(View v) {
                Analytics2.recordEvent("tjxrtcqr_click");
                // Confirming adds the entry and closes the screen; cancelling only records its
                // event and leaves the screen open.
                addToWhiteList();
            }
        });

        builder.setCancelListener(new ConfirmDialog.CancelListener() {
            @Override
            public void onClick(View v) {
                Analytics2.recordEvent("tjxrtcqx_click");
            }
        });

        builder.build().show();
        // The show event is recorded after show(), once the dialog is built and displayed.
        Analytics2.recordEvent("tjxrtc_show");
    }

    public final void addToWhiteList() {
        // This relies on database from onCreate and scanInfo from bindData, both set before any
        // listener can run.
        WhiteListDao.insert(database, scanInfo);
        ToastUtil.show("已经加入忽略名单");
        finish();
    }

    public final void uninstallApp() {
        // ACTION_DELETE with a "package:" URI asks the system to show its uninstall prompt for
        // that package. Any exception, such as no activity handling the intent, is printed and
        // swallowed. This screen stays open either way, so the user returns to it afterwards.
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + scanInfo.packageName));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
