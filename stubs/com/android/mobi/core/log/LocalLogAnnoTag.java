// Stand-in for the mobi SDK's log tag annotation (com.android.mobi.core.log.LocalLogAnnoTag).
package com.android.mobi.core.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LocalLogAnnoTag {
    String value();
}
