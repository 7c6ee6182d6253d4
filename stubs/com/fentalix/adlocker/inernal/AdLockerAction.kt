// Stands in for the adlocker SDK's action holder (outside SDK): keeps the interstitial the SDK
// loaded for the out-of-app page until that page shows it.
package com.fentalix.adlocker.inernal

import com.zyt.mediation.InterstitialAdResponse

class AdLockerAction {
    companion object {
        var mInterstitialAdResponse: InterstitialAdResponse? = null
    }
}
