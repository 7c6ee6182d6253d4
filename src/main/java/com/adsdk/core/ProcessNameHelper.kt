/*
 * Decides whether the running process is the app's main process by finding the current pid in
 * ActivityManager's running processes and comparing that process name with the package name. The
 * name is looked up once and cached in the companion object, and a failed lookup counts as the
 * main process.
 */
package com.adsdk.core

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils

class ProcessNameHelper {
    companion object {
        private var currentProcessName: String? = null
        @JvmField val checker = this

        /**
         * 判断是否为主进程
         */
        fun isMainProcess(context: Context): Boolean {
            // The cache is refilled only when empty, and getProcessName returns an empty string on
            // failure, so a failed lookup is retried on every call.
            if (TextUtils.isEmpty(currentProcessName)) {
                currentProcessName = getProcessName(context)
            }
            val mainProcessName: String = context.getPackageName()
            // When no name could be resolved this returns true, so a failure falls back to
            // main-process behaviour.
            return (TextUtils.isEmpty(currentProcessName)
                    || TextUtils.equals(currentProcessName, mainProcessName))
        }

        /**
         * 获取当前进程名称
         */
        fun getProcessName(context: Context): String? {
            val pid = Process.myPid()
            val manager: ActivityManager? =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (manager != null) {
                try {
                    val processes = manager.runningAppProcesses
                    if (processes != null) {
                        for (process in processes) {
                            if (process.pid == pid) {
                                return process.processName
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return ""
        }
    }
}
