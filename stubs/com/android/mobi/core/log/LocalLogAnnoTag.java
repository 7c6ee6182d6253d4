package com.android.mobi.core.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the mobi ad SDK's log-tag annotation (com.android.mobi.core.log): names the tag a
 * class logs under. Nothing reads it here.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LocalLogAnnoTag {
    String value();
}
