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
     * Default for all request codes.
     *
     * @return Request code
     */
    int requestCode() default -1;
}
