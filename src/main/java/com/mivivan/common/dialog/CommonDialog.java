/*
 * Base dialog fragment that adds a guarded show and pluggable key handling. Both show overloads
 * lead into the transaction variant. It refuses to add a fragment that is already in any lifecycle
 * state, and otherwise commits with state loss allowed. Refusals and commit exceptions go to an
 * optional error listener. Key events are forwarded to a separately set listener.
 */
package com.mivivan.common.dialog;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;

/**
 * dialogFragment基类
 */
public class CommonDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Receives both the refusal and any commit exception. When it is null, a refusal shows only as
     * the -1 return value.
     */
    private ErrorListener errorListener;
    protected DialogInterface.OnKeyListener keyListener;

    protected void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 注意：此处的OnKeyListener在onKey的回调中要自己处理逻辑
     */
    public void setKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Going through the transaction overload applies the same state check to this entry point.
        show(manager.beginTransaction(), tag);
    }

    /**
     * 使用commitAllowingStateLoss提交，失败时通知errorListener
     *
     * @param transaction FragmentTransaction
     * @param tag         fragment的标签
     * @return 已提交的transaction的标识，失败返回-1
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Any of these states means this instance already belongs to a fragment manager or is
        // leaving one, so adding it again is refused.
        if (isResumed() || isAdded() || isVisible() || isRemoving() || isDetached()) {
            if (errorListener != null) {
                errorListener.onError(new Exception("showDialog Failed"));
            }
            return -1;
        }
        int id = -1;
        try {
            // commitAllowingStateLoss lets the commit go through after the host has saved its
            // state, where a plain commit would throw. If an exception still occurs, id stays -1.
            id = transaction.add(this, tag).commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "showDialog Failed", e);
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
        return id;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyListener != null) {
            return keyListener.onKey(dialog, keyCode, event);
        }
        // Returning false marks the event as not handled, so default key handling continues.
        return false;
    }

    protected interface ErrorListener {
        void onError(Exception exception);
    }
}
