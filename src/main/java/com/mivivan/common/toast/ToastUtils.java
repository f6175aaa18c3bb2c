/*
 * Public entry point for toasts: each call ignores null or empty text, binds ToastManager to the
 * given context, then shows through its shared toasts.
 */
package com.mivivan.common.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

public class ToastUtils {

    /**
     * Only drops the shared toasts so the next call rebuilds them; nothing here hides a toast
     * already on screen.
     */
    public static void cancel() {
        ToastManager.reset();
    }

    private static void showToast(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastManager.bind(context);
        // Durations go through ToastManager's range check, so anything outside short..long becomes
        // short.
        ToastManager.showWithDuration(msg, duration);
    }

    /**
     * 显示短时间的Toast
     *
     * @param msg 显示的内容
     */
    public static void showShort(Context context, String msg) {
        showToast(context, msg, ToastManager.shortDuration);
    }


    public static void showShort(Context context, @StringRes int msgId) {
        // The resource is resolved before the empty check, so an empty string resource shows
        // nothing.
        showToast(context, context.getResources().getString(msgId), ToastManager.shortDuration);
    }

    /**
     * 显示长时间的Toast
     *
     * @param msg 显示的内容
     */
    public static void showLong(Context context, String msg) {
        showToast(context, msg, ToastManager.longDuration);
    }

    /**
     * 显示长时间的Toast
     */
    public static void showLong(Context context, @StringRes int msgId) {
        showToast(context, context.getResources().getString(msgId), ToastManager.longDuration);
    }

    public static void showCentered(Context context, @StringRes int msgId) {
        showCentered(context, context.getResources().getString(msgId));
    }

    public static void showCentered(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastManager.bind(context);
        ToastManager.showCentered(msg);
    }

}
