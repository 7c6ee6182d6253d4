/*
 * Reports whether the screen is small, meaning a height of 640 dp or less, after logging the
 * measured height in dp.
 */
package com.fentalix.locker.utils

import com.fentalix.common.utils.DensityUtils
import com.fentalix.core.AppGlobal
import com.fentalix.core.log.SprintLog
import com.shared.StringLookup

object ScreenSuitUtils {

    fun checkIsSmallScreen(): Boolean {
        val dp = DensityUtils.getScreenHeightDp(AppGlobal.sContext)
        SprintLog.d(StringLookup.decode("") + dp)
        return dp <= 640
    }
}
