/*
 * Handles clicks on local notifications and routes each click by notification id.
 * createClickIntent packs a LocalNotifyActionBean into an intent aimed at this receiver, and
 * onReceive reads it back and records an analytics event with the id. Most ids open a cleaning or
 * boost screen through launchIfPermitted. That method starts the target only when every listed
 * permission is granted; otherwise it opens MainActivity with a notify flag. The receiver starts
 * LocalNotificationService with the same bean only after a successful launch, while id 1001 goes
 * straight to the service.
 */
package com.gd.fdq.receiver

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import android.util.Pair

import com.gd.fdq.bean.LocalNotifyActionBean
import com.gd.fdq.modules.main.MainActivity
import com.gd.fdq.modules.main.wechatclean.qq.QQCleanActivity
import com.gd.fdq.modules.main.wechatclean.wechat.WeChatCleanActivity
import com.gd.fdq.modules.phoneBoost.NewBoostActivity
import com.gd.fdq.modules.shortvideo.ShortVideoCleanAct
import com.gd.fdq.modules.storage.ScanDetialJunkActivity
import com.gd.fdq.modules.viruskillnew.VirusKillActivity
import com.gd.fdq.service.LocalNotificationService
import com.adsdk.core.ToastUtil
import com.adsdk.core.LogUtil
import com.adsdk.core.AppContext
import com.adsdk.core.InstalledAppChecker
import com.adsdk.core.Analytics2

class LocalNotificationClickObserver : BroadcastReceiver() {

    companion object {

        /**
         * launchIfPermitted requires every entry here, so adding a permission makes it mandatory
         * for all notification targets.
         */
        private val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * The bean is stored under "notify_action", the same key onReceive reads back, so the two
         * must stay in step.
         */
        fun createClickIntent(context: Context?, notifyAction: LocalNotifyActionBean): Intent {
            val intent = Intent(context, LocalNotificationClickObserver::class.java)
            intent.putExtra("notify_action", notifyAction)
            return intent
        }

        /**
         * The new-task flag is needed because these activities are started from a receiver's
         * context, not from an activity.
         */
        private fun buildActivityIntent(context: Context, c: Class<*>): Intent {
            val intent = Intent(context, c)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }

        private fun startNotifyService(context: Context, bean: LocalNotifyActionBean) {
            LocalNotificationService.start(context, bean)
        }

        // Opens the target screen only when all permissions are granted, otherwise falls back to the main screen
        fun launchIfPermitted(ctx: Context, intent: Intent?): Boolean {
            if (intent != null) {
                // flag starts true and is ANDed with each check, so one denied permission makes it
                // false; an empty list would leave it true.
                var flag = true
                for (permission in permissions) {
                    flag = flag && ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
                }
                if (flag) {
                    AppContext.get().startActivity(intent.putExtra("source", "Main").putExtra("clearbar", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                    return true
                } else {
                    val intent2 = buildActivityIntent(ctx, MainActivity::class.java)
                    intent2.putExtra("notify", true)
                    ctx.startActivity(intent2)
                }
            }
            return false
        }

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent returns before logging, while a null context or a missing action returns
        // only after the log line.
        if (intent == null) return
        val notifyAction: LocalNotifyActionBean? = intent.getSerializableExtra("notify_action") as LocalNotifyActionBean?
        LogUtil.d("LocalNotifyMgr ----> LocalNotificationClickObserver notifyAction = $notifyAction")
        if (context == null) return
        if (notifyAction == null) return
        // The event fires for every parsed action, including ids with no branch below and the
        // cases where the app is not installed.
        Analytics2.onEvent("external_click", Pair.create("notice_n", notifyAction.notifyId.toString()))
        // Ids not listed here do nothing beyond the analytics event.
        when (notifyAction.notifyId) {
            1001 -> {
                // Id 1001 skips the permission check and opens no activity; it only starts the
                // service.
                startNotifyService(context, notifyAction)
            }
            1003 -> {//垃圾清理
                if (launchIfPermitted(context, buildActivityIntent(context, ScanDetialJunkActivity::class.java))) {
                    startNotifyService(context, notifyAction)
                }
            }
            1004 -> {//QQ
                // The install check comes before the permission check; a missing app shows a toast
                // and starts neither the activity nor the service.
                if (InstalledAppChecker.isQqInstalled()) {
                    if (launchIfPermitted(context, buildActivityIntent(context, QQCleanActivity::class.java))) {
                        startNotifyService(context, notifyAction)
                    }
                } else {
                    ToastUtil.show("您未安装此应用")
                }
            }
            1005 -> {//病毒查杀
                // This id's intent comes from VirusKillActivity.createIntent instead of
                // buildActivityIntent.
                if (launchIfPermitted(context, VirusKillActivity.createIntent(context))) {
                    startNotifyService(context, notifyAction)
                }
            }
            1006 -> {
                if (launchIfPermitted(context, buildActivityIntent(context, NewBoostActivity::class.java))) {
                    startNotifyService(context, notifyAction)
                }
            }
            1007 -> {//微信专清
                // Same flow as the QQ branch: the app must be installed before the permission
                // check and service start.
                if (InstalledAppChecker.isWeChatInstalled()) {
                    if (launchIfPermitted(context, buildActivityIntent(context, WeChatCleanActivity::class.java))) {
                        startNotifyService(context, notifyAction)
                    }
                } else {
                    ToastUtil.show("您未安装此应用")
                }
            }
            1008 -> {//短视频清理
                // Same install-then-permission flow, gated on the short-video app check.
                if (InstalledAppChecker.isShortVideoAppInstalled()) {
                    if (launchIfPermitted(context, buildActivityIntent(context, ShortVideoCleanAct::class.java))) {
                        startNotifyService(context, notifyAction)
                    }
                } else {
                    ToastUtil.show("您未安装此应用")
                }
            }
        }

    }

}
