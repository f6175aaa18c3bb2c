/*
 * Shows a dialog explaining why the camera or storage permission is needed. Its positive button
 * opens this app's page in the system settings.
 */
package com.mivivan.common.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.mivivan.common.R;
import com.mivivan.common.dialog.CommonAlertDialogFragment;

public class PermissionDialogs {

    public static void showCameraPermissionDialog(FragmentActivity activity) {
        show(activity, R.string.permission_camera_message);
    }

    public static void showReadStoragePermissionDialog(FragmentActivity activity) {
        show(activity, R.string.permission_storage_message);
    }

    private static void show(final FragmentActivity activity, int messageId) {
        // Nothing is shown when the context is not an Activity, or the activity is finishing or
        // destroyed. This keeps a dialog fragment from being added to an activity that is going
        // away.
        if (!ContextUtils.isActivityAlive(activity)) {
            return;
        }
        // The cancel button passes no listener.
        new CommonAlertDialogFragment.Builder(activity).setTitle(R.string.permission_title)
                .setMessage(messageId)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.permission_settings, new CommonAlertDialogFragment.ButtonClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The package URI opens the details page for this app itself rather than a
                        // list of apps.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .create().show(activity.getSupportFragmentManager(), "PermissionDialogs");
    }
}
