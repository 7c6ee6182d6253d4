/*
 * Reports whether the device has a connected network by asking ConnectivityManager for its active
 * network; a null context, a missing service or no active network each yield false.
 */
package com.fentalix.core.utils

import android.content.Context
import android.net.ConnectivityManager

object AndroidUtils {

    /** Whether the device has a connected network. */
    fun isNetworkConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val info = cm.activeNetworkInfo
        return info != null && info.isConnected
    }
}
