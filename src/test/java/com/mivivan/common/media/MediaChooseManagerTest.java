/*
 * Checks the video path of MediaChooseManager. showChooser puts up the "MediaDialogFragment"
 * dialog and clicking the video row asks for storage permission. The test then grants that
 * permission and passes the grant to handlePermissionResult itself, and expects exactly one video
 * callback.
 */
package com.mivivan.common.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.mivivan.common.HostActivity;
import com.mivivan.common.R;
import com.mivivan.common.permission.CommonPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MediaChooseManagerTest {

    @Test
    public void videoIsChosenOnceStoragePermissionIsGranted() {
        // Initialised with the application before the manager checks any permission.
        CommonPermission.init(RuntimeEnvironment.getApplication());
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        MediaChooseManager manager = new MediaChooseManager(activity);
        final StringBuilder chosen = new StringBuilder();
        manager.setCallback(new MediaChooseManager.ChooseCallback() {
            @Override
            public void onPhotoSelected() {
                chosen.append("photo");
            }

            @Override
            public void onVideoSelected() {
                chosen.append("video");
            }
        });
        manager.showChooser();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MediaDialogFragment")).getDialog();
        // This id holds the video row, which the label check confirms before the click.
        TextView video = dialog.findViewById(R.id.dialog_review_photograph);
        assertEquals("视频", video.getText().toString());
        video.performClick();
        // handlePermissionResult must be given back the request code from the last permission
        // request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Granted in the shadow as well, so a permission check after the result also passes.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        manager.handlePermissionResult(request.requestCode, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        // Exactly "video": the photo callback never ran and the video one ran once.
        assertEquals("video", chosen.toString());
    }
}
