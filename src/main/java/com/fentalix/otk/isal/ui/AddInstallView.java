package com.fentalix.otk.isal.ui;

import android.content.Context;
import android.widget.RelativeLayout;

/** The out-of-app popup of a newly installed app. */
public class AddInstallView extends RelativeLayout {
    public AddInstallView(Context context) {
        super(context);
    }
}
