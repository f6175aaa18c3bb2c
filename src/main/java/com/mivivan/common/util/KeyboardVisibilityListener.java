/*
 * Guesses whether the soft keyboard is open from how far the visible window frame stops short of
 * the view's height. It tells the callback only when that guess changes. register and unregister
 * track whether it is attached, so repeated calls do nothing.
 */
package com.mivivan.common.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final boolean useRootView;
    private KeyboardChangeCallback listener;
    /**
     * Last reported state. It starts false, so no callback fires until the keyboard first appears.
     */
    private boolean showing;
    private boolean registered;

    public KeyboardVisibilityListener(View view, boolean useRootView) {
        this.view = view;
        this.useRootView = useRootView;
    }

    public void setListener(KeyboardChangeCallback listener) {
        this.listener = listener;
    }

    public void register() {
        if (!registered) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            registered = false;
        }
    }

    @Override
    public void onGlobalLayout() {
        // useRootView measures the whole window instead of the given view.
        View root = useRootView ? view.getRootView() : view;
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        int keyboardHeight = root.getHeight() - frame.bottom;
        // More than a quarter of the height counts as shown: e.g. height 2000 and frame bottom
        // 1200 give 800 > 500. A zero bottom means no frame yet and counts as hidden.
        boolean nowShowing = frame.bottom > 0 && keyboardHeight > root.getHeight() / 4;
        if (nowShowing != showing) {
            showing = nowShowing;
            if (listener != null) {
                // The height is reported as 0 when the keyboard is hidden.
                listener.onKeyboardChanged(showing, showing ? keyboardHeight : 0);
            }
        }
    }

    public interface KeyboardChangeCallback {
        void onKeyboardChanged(boolean showing, int keyboardHeight);
    }
}
