package com.mivivan.common.permission.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description Granted permission handler, method annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnGranted {
    /**
     * Request code , corresponding to requestPermissions method first parameter requestCode.
     * Defaults to 0, the code of a request that sets none.
     *
     * @return Request code
     */
    int requestCode() default 0;
}
