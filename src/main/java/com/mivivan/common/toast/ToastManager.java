/*
 * Holds two shared Toast instances, a plain one and a centered one, built from the first bound
 * Context and reused for every message by swapping their text. bind() must run before the show
 * methods, and reset() drops both so the next bind() rebuilds them from its context.
 */
package com.mivivan.common.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class ToastManager {

    // 显示Toast时长
    static int shortDuration = Toast.LENGTH_SHORT;
    static int longDuration  = Toast.LENGTH_LONG;

    // Toast关联的Context

    private static WeakReference<Context> contextRef;

    // 普通Toast
    private static Toast toast;
    // 显示居中的Toast
    private static Toast centeredToast;

    /**
     * A different context only replaces the weak reference; toasts already built keep the context
     * they were created with.
     */
    static void bind(Context context) {
        // Rebinding to the same live context returns early when the toasts already exist.
        if (contextRef == null || contextRef.get() != context) {
            contextRef = new WeakReference<>(context);
        } else if (toast != null && centeredToast != null) {
            return;
        }
        if (null == toast) {
            toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        }
        if (null == centeredToast) {
            centeredToast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            centeredToast.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Clears both toasts so the next bind builds new ones, whether or not the context differs.
     */
    static void reset() {
        toast = null;
        centeredToast = null;
    }

    static void showResId(int resId) {
        try {
            toast.setText(resId);
            toast.show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    static void show(String text) {
        try {
            toast.setText(text);
            toast.show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    static void showWithDuration(String text, int duration) {
        // Values outside LENGTH_SHORT..LENGTH_LONG fall back to short; for example, 5 becomes
        // LENGTH_SHORT.
        if (duration < Toast.LENGTH_SHORT || duration > Toast.LENGTH_LONG) {
            duration = Toast.LENGTH_SHORT;
        }
        if (toast != null) {
            // The duration stays on the shared toast, so later show() calls reuse it.
            toast.setDuration(duration);
            toast.setText(text);
            toast.show();
        }
    }

    static void showCentered(String text) {
        try {
            centeredToast.setText(text);
            centeredToast.show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    static void showLong(String text) {
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(text);
        toast.show();
    }
}
