/*
 * Lets a fragment or activity get a photo, either by taking a new picture or by handing off to an
 * album chooser. showChooseDialog opens PhotoDialogFragment with this object as its listener. The
 * album and camera clicks check runtime permissions, then either act at once or send a
 * CommonPermission request whose result the owner must pass to handlePermissionResult. A capture
 * writes to a cache file whose path is kept in imagePath, which handleActivityResult reports to
 * the listener once the owner forwards the camera result.
 */
package com.mivivan.common.photo;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.mivivan.common.util.ContextUtils;
import com.mivivan.common.util.Md5Utils;
import com.mivivan.common.util.PermissionDialogs;
import com.mivivan.common.lifecycle.SimpleLifecycleObserver;
import com.mivivan.common.permission.CommonPermission;
import com.mivivan.common.permission.callback.OnDenied;
import com.mivivan.common.permission.callback.OnGranted;
import com.mivivan.common.permission.callback.OnNeverAskAgain;

import java.io.File;
import java.io.IOException;

public class PhotoChooseManager extends SimpleLifecycleObserver implements PhotoDialogFragment.PhotoOptionListener {

    /**
     * onPhotoPicked gets the absolute path of a capture file; onAlbumSelected only says storage
     * access is granted, so the host must open the album itself.
     */
    public interface PhotoChooseListener {
        @MainThread
        void onPhotoPicked(@NonNull String photoPath);

        @MainThread
        void onAlbumSelected();
    }

    private static final String TAG = "PhotoChooseManager";
    /**
     * The three codes differ so that camera and storage permission results, and the camera
     * activity result, can be told apart; the annotated handlers below use the same constants.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 50;
    private static final int REQUEST_STORAGE_PERMISSION = 51;
    private static final int REQUEST_IMAGE_CAPTURE = 56;
    private FragmentActivity activity;
    private Fragment fragment;
    private String imagePath;
    private PhotoChooseListener listener;

    /**
     * The owner must be a support Fragment or a FragmentActivity, since any other LifecycleOwner
     * fails the cast. For a fragment, both it and its activity are kept, so requests and the
     * camera launch go through the fragment.
     */
    public PhotoChooseManager(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

        if (lifecycleOwner instanceof Fragment) {
            fragment = (Fragment) lifecycleOwner;
            activity = fragment.getActivity();
        } else {
            activity = (FragmentActivity) lifecycleOwner;
        }
    }

    @Override
    public void onDestroy() {
        fragment = null;
        activity = null;
        listener = null;

        super.onDestroy();
    }

    public void showChooseDialog() {
        PhotoDialogFragment.showPhotoDialog(activity, this);
    }

    @Override
    public void onAlbumClick() {
        // request runtime storage permission
        if (CommonPermission.hasPermissions(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (listener != null) {
                listener.onAlbumSelected();
            }
        } else {
            // The request goes out under REQUEST_STORAGE_PERMISSION, and
            // onStoragePermissionGranted reports the album choice once the result comes back
            // through handlePermissionResult.
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            if (fragment != null) {
                CommonPermission.with(fragment).setRequestCode(REQUEST_STORAGE_PERMISSION)
                        .setPermissions(permissions).request(activity.getApplication());
            } else if (activity != null) {
                CommonPermission.with(activity).setRequestCode(REQUEST_STORAGE_PERMISSION)
                        .setPermissions(permissions).request(activity.getApplication());
            }
        }
    }

    @Override
    public void onCameraClick() {
        // request runtime camera and storage permissions
        if (CommonPermission.hasPermissions(activity.getApplication(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startCapture();
        } else {
            // The camera path needs both CAMERA and READ_EXTERNAL_STORAGE; if either is missing,
            // both are requested together under REQUEST_CAMERA_PERMISSION.
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest
                    .permission.READ_EXTERNAL_STORAGE};
            if (fragment != null) {
                CommonPermission.with(fragment).setRequestCode(REQUEST_CAMERA_PERMISSION)
                        .setPermissions(permissions).request(activity.getApplication());
            } else if (activity != null) {
                CommonPermission.with(activity).setRequestCode(REQUEST_CAMERA_PERMISSION)
                        .setPermissions(permissions).request(activity.getApplication());
            }
        }
    }

    @OnGranted(requestCode = REQUEST_STORAGE_PERMISSION)
    public void onStoragePermissionGranted() {
        if (listener != null) {
            listener.onAlbumSelected();
        }
    }

    @OnDenied(requestCode = REQUEST_STORAGE_PERMISSION)
    public void onStoragePermissionDenied() {
        Log.e(TAG, "");
    }

    @OnNeverAskAgain(requestCode = REQUEST_STORAGE_PERMISSION)
    public void onStoragePermissionRationale() {
        PermissionDialogs.showReadStoragePermissionDialog(activity);
    }

    /**
     * The file is named by the MD5 of the current time in milliseconds plus .jpg, in the external
     * cache directory. A file with that name is replaced by an empty one, and an IOException is
     * only printed, so the capture still starts.
     */
    private void startCapture() {
        File file = new File(activity.getExternalCacheDir(), Md5Utils.md5OfString(String.valueOf
                (System.currentTimeMillis())) + ".jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set before launching, so that handleActivityResult can report it when the camera
        // returns.
        imagePath = file.getAbsolutePath();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Above API 23 the file is shared as a content URI from the FileProvider whose authority
        // is the package name plus .fileprovider; at 23 and below a plain file URI is used.
        Uri uri = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider.getUriForFile(activity,
                activity.getApplicationContext().getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // Launching from the fragment, when there is one, sends the result to the fragment's
        // onActivityResult rather than the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(captureIntent, REQUEST_IMAGE_CAPTURE);
        } else if (activity != null) {
            activity.startActivityForResult(captureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @OnGranted(requestCode = REQUEST_CAMERA_PERMISSION)
    public void onCameraPermissionGranted() {
        startCapture();
    }

    @OnDenied(requestCode = REQUEST_CAMERA_PERMISSION)
    public void onCameraPermissionDenied() {
        Log.e(TAG, "");
    }

    @OnNeverAskAgain(requestCode = REQUEST_CAMERA_PERMISSION)
    public void onCameraPermissionRationale() {
        PermissionDialogs.showCameraPermissionDialog(activity);
    }


    /**
     * Passes this object to CommonPermission.handleResultDefault as the holder of the annotated
     * handlers, and skips that when ContextUtils.isActivityAlive rejects the activity.
     */
    public void handlePermissionResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!ContextUtils.isActivityAlive(activity)) {
            return;
        }
        CommonPermission.handleResultDefault(activity, requestCode, permissions, grantResults, this);
    }

    /**
     * Returns true only for a REQUEST_IMAGE_CAPTURE result with RESULT_OK, and reports imagePath
     * only when both it and a listener are set. A cancelled capture, or any other request code,
     * returns false so the owner can handle it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (imagePath != null && listener != null) {
                listener.onPhotoPicked(imagePath);
            }
            return true;
        }
        return false;
    }

    public void setListener(PhotoChooseListener listener) {
        this.listener = listener;
    }
}
