/*
 * Full-screen loading indicator that uses one fixed tag to avoid showing a second copy per
 * activity. show skips a dead activity and an already shown tagged instance before adding a new
 * one. dismiss closes every instance in the manager, and isShowing repeats the tag lookup. The
 * cancelable choice is held in a field and applied to the dialog in onStart.
 */
package com.mivivan.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivivan.common.R;
import com.mivivan.common.util.ContextUtils;
import com.mivivan.common.util.FragmentUtils;
import com.mivivan.common.util.ScreenUtils;

/**
 * 加载框
 */
public class LoadingDialogFragment extends CommonDialog {
    private static final String TAG = "LoadingDialogFragment";
    /**
     * Set by show before the fragment is added and read in onStart; it is not stored in the
     * arguments.
     */
    private boolean cancelable;


    /**
     * 显示加载框。activity不可用时不显示；如果加载框已经显示，则不重复显示。
     *
     * @param activity   {@link FragmentActivity}
     * @param cancelable true表示可取消，false表示不可取消
     */
    public static void show(@NonNull FragmentActivity activity, boolean cancelable) {
        if (!ContextUtils.isActivityAlive(activity)) {
            return;
        }

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        // If the tagged fragment is not reported as shown, a new instance is added under the same
        // tag.
        if (FragmentUtils.isFragmentShown(fragment)) {
            Log.e(TAG, " LoadingDialogFragment isShow return ");
            return;
        }

        LoadingDialogFragment newFragment = new LoadingDialogFragment();
        newFragment.cancelable = cancelable;
        // Goes through CommonDialog's guarded show, committing with state loss allowed.
        newFragment.show(activity.getSupportFragmentManager(), TAG);
    }

    public static void dismiss(@NonNull FragmentActivity activity) {
        if (!ContextUtils.isActivityAlive(activity)) {
            return;
        }

        // Every instance is dismissed: two shows before the first one's transaction ran add two.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoadingDialogFragment) {
                ((LoadingDialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
        // Logs whether a tagged instance still counts as shown right after the dismiss calls.
        Log.e(TAG, " dismissLoadingDialogFragment isShow = " + isShowing(activity));
    }

    public static boolean isShowing(@NonNull FragmentActivity activity) {
        if (!ContextUtils.isActivityAlive(activity)) {
            return false;
        }

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        return FragmentUtils.isFragmentShown(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ProgressDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Back-key cancellation follows the flag from show; touches outside never cancel.
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ScreenUtils.getScreenWidth(getActivity());
                // The window covers the whole screen, so the loading layout sits over the activity
                // content.
                params.height = ScreenUtils.getScreenHeight(getActivity());
                window.setAttributes(params);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_loading, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
