package com.fentalix.otk.isal.ui

import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import com.adsdk.core.AppGlobals
import com.adsdk.core.AppInstallHelper
import com.adsdk.core.ActivityPresenter
import com.adsdk.core.HexCodec
import com.adsdk.core.InstalledApp
import com.adsdk.core.IntentExtras
import com.adsdk.LogHelper
import com.android.mobi.R
import com.fentalix.otk.uibase.BaseActivity
import com.adsdk.Tracker

class UISTA : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ot_activity_outview)
        Tracker.start(IntentExtras.text(""))

        val mContentView = findViewById<RelativeLayout>(R.id.view_rlt)!!
        val mAppInstallHelper = AppInstallHelper(this)
        val targetPacakgeName: String? = intent.getStringExtra(IntentExtras.text(""))

        var install: InstalledApp? = null
        for (i in 0 until AppInstallHelper.installedApps.size) {
            if (targetPacakgeName!=null && targetPacakgeName == AppInstallHelper.installedApps[i].packageName) {
                install = AppInstallHelper.installedApps[i]
                break
            }
        }

        if (!mAppInstallHelper.uninstalling && !TextUtils.isEmpty(targetPacakgeName) && !TextUtils.equals(targetPacakgeName, IntentExtras.text(""))) {
            mAppInstallHelper.uninstalling = true
            mAppInstallHelper.uninstallView = UnInstallView(mAppInstallHelper.context, install, ActivityPresenter(mAppInstallHelper, this@UISTA))
            LogHelper.record(IntentExtras.text(""))
            if (mAppInstallHelper.uninstallLayoutParams == null) {
                mAppInstallHelper.uninstallLayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                mAppInstallHelper.uninstallLayoutParams!!.width = HexCodec.screenWidth() - HexCodec.dp(AppGlobals.context, 50f)
                mAppInstallHelper.uninstallLayoutParams!!.height = HexCodec.dp(AppGlobals.context, -2f)
                mAppInstallHelper.uninstallLayoutParams!!.addRule(RelativeLayout.CENTER_IN_PARENT)
            }

            mContentView.addView(mAppInstallHelper.uninstallView, mAppInstallHelper.uninstallLayoutParams)
        }
        LogHelper.log(IntentExtras.text(""))
    }
}
