/*
 * Offers a photo-or-video choice and reports it only once external storage read access is held.
 * showChooser opens MediaDialogFragment with this object as listener; a pick stores chooseType,
 * then either calls the ChooseCallback at once or starts a permission request with code 51. The
 * host must forward its onRequestPermissionsResult to handlePermissionResult, which lets
 * CommonPermission invoke the annotated granted, denied or never-ask-again method below.
 * setCallback must be called before a pick for anything to be reported.
 */
package com.mivivan.common.media;

import android.Manifest;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.mivivan.common.lifecycle.SimpleLifecycleObserver;
import com.mivivan.common.permission.CommonPermission;
import com.mivivan.common.permission.callback.OnDenied;
import com.mivivan.common.permission.callback.OnGranted;
import com.mivivan.common.permission.callback.OnNeverAskAgain;
import com.mivivan.common.util.ContextUtils;
import com.mivivan.common.util.PermissionDialogs;

public class MediaChooseManager extends SimpleLifecycleObserver implements MediaDialogFragment.DialogListener {

    private static final String TAG = MediaChooseManager.class.getSimpleName();
    private FragmentActivity activity;
    private Fragment fragment;
    private ChooseCallback callback;
    /**
     * Pending pick: -1 after showChooser, 0 for photo, 1 for video; read by onPermissionGranted
     * after the asynchronous request returns.
     */
    private int chooseType;
    private final static int REQUEST_CODE = 51;

    /**
     * A Fragment owner supplies its activity at construction, so it should already be attached;
     * any other owner is cast to FragmentActivity and throws ClassCastException if it is not one.
     */
    public MediaChooseManager(@NonNull LifecycleOwner owner) {
        super(owner);
        if (owner instanceof Fragment) {
            fragment = (Fragment) owner;
            activity = fragment.getActivity();
        } else {
            activity = (FragmentActivity) owner;
        }
    }

    @Override
    public void onDestroy() {
        // After the owner is destroyed, late permission results find a null callback and report
        // nothing.
        fragment = null;
        activity = null;
        callback = null;
        super.onDestroy();
    }

    public void showChooser() {
        chooseType = -1;
        MediaDialogFragment.show5(activity,this);
    }

    @Override
    public void onPhotoChosen() {
        chooseType = 0;
        if (CommonPermission.hasPermissions(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (callback != null) {
                callback.onPhotoSelected();
            }
        } else {
            // Requesting through the fragment when there is one makes the result arrive in that
            // fragment's onRequestPermissionsResult rather than the activity's.
            if (fragment != null) {
                CommonPermission.with(fragment).requestCode(REQUEST_CODE)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE).send(activity.getApplication());
            } else if (activity != null) {
                CommonPermission.with(activity).requestCode(REQUEST_CODE)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE).send(activity.getApplication());
            }
        }
    }

    @Override
    public void onVideoChosen() {
        chooseType = 1;
        if (CommonPermission.hasPermissions(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (callback != null) {
                callback.onVideoSelected();
            }
        } else {
            if (fragment != null) {
                CommonPermission.with(fragment).requestCode(REQUEST_CODE)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE).send(activity.getApplication());
            } else if (activity != null) {
                CommonPermission.with(activity).requestCode(REQUEST_CODE)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE).send(activity.getApplication());
            }
        }
    }

    @OnGranted(requestCode = REQUEST_CODE)
    public void onPermissionGranted(){
        if (callback != null) {
            // Any value other than 0, including -1, is treated as a video pick.
            if (chooseType == 0) {
                callback.onPhotoSelected();
            } else {
                callback.onVideoSelected();
            }
        }
    }

    @OnDenied(requestCode = REQUEST_CODE)
    public void onPermissionDenied(){
        Log.e(TAG,"");
    }

    @OnNeverAskAgain(requestCode = REQUEST_CODE)
    public void onNeverAskAgain(){
        PermissionDialogs.showReadStoragePermissionDialog(activity);
    }

    /**
     * CommonPermission scans only methods declared on this object's exact runtime class, so the
     * annotated handlers above are found for a MediaChooseManager instance but not when inherited
     * by a subclass.
     */
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!ContextUtils.isActivityAlive(activity)) {
            return;
        }
        CommonPermission.handleResultDefault(activity, requestCode, permissions, grantResults, this);
    }

    public void setCallback(ChooseCallback callback) {
        this.callback = callback;
    }

    public interface ChooseCallback {
        @MainThread
        void onPhotoSelected();

        @MainThread
        void onVideoSelected();
    }

}
