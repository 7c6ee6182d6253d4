// Stands in for the adlocker SDK's show-interval rules (outside SDK): keeps no show records.
package com.fentalix.core.utils.sp;

import android.content.Context;

public final class SpRule {
    private SpRule() {
    }

    public static void saveFunctionShowInfo(Context context, String function, String scene, String info) {
    }
}
