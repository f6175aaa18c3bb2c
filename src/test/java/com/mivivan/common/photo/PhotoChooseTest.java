/*
 * Robolectric tests for PhotoChooseManager and PhotoListFragment: the album path after the storage
 * grant, the camera path through the FileProvider, the settings hint after a denial, and
 * multi-select from the photo list. setUp launches a HostActivity and attaches a listener that
 * writes each result into picked, so every test checks that one string. Permission results are
 * handed to handlePermissionResult by hand, with the request code the shadow activity recorded,
 * and Images feeds the photo list two fixed rows.
 */
package com.mivivan.common.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivivan.common.HostActivity;
import com.mivivan.common.R;
import com.mivivan.common.permission.CommonPermission;
import com.mivivan.common.photo.constant.PhotoExtras;
import com.mivivan.common.photo.fragment.PhotoListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoChooseTest {

    /**
     * The one permission the album path asks for; it is compared with the request and granted in
     * the shadow.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private Application app;
    private HostActivity activity;
    private PhotoChooseManager manager;
    /**
     * Gets "album" when the album is chosen and the file path when a photo is picked.
     */
    private final StringBuilder picked = new StringBuilder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CommonPermission.init(app);
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        manager = new PhotoChooseManager(activity);
        manager.setListener(new PhotoChooseManager.PhotoChooseListener() {
            @Override
            public void onPhotoPicked(String photoPath) {
                picked.append(photoPath);
            }

            @Override
            public void onAlbumSelected() {
                picked.append("album");
            }
        });
    }

    /**
     * Opens the chooser, commits it and taps the album row, then returns the permission request
     * the tap made so its code can be handed back.
     */
    private ShadowActivity.PermissionsRequest chooseAlbum() {
        manager.showChooseDialog();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PhotoDialogFragment");
        dialog.getDialog().findViewById(R.id.dialog_review_photo).performClick();
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void albumOpensAfterStoragePermissionIsGranted() {
        ShadowActivity.PermissionsRequest request = chooseAlbum();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Nothing yet, because the album waits for the permission result.
        assertEquals("", picked.toString());
        // Granted in the shadow before the result arrives, so the hasPermission check below sees
        // it.
        shadowOf(app).grantPermissions(STORAGE);
        manager.handlePermissionResult(request.requestCode, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("album", picked.toString());
        assertTrue(CommonPermission.hasPermission(activity, STORAGE[0]));
    }

    @Test
    public void cameraWritesThroughTheFileProviderAndReturnsThePhoto() {
        // Both permissions are granted up front, so the camera tap starts the capture at once and
        // no permission result is needed.
        String[] camera = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(camera);
        manager.showChooseDialog();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PhotoDialogFragment");
        dialog.getDialog().findViewById(R.id.dialog_review_photograph).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // The file the camera is told to write to; its Uri must come from the FileProvider under
        // this authority.
        Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.mivivan.medicalpioneer.fileprovider", output.getAuthority());
        // No data intent is passed because the photo is the file already named by EXTRA_OUTPUT;
        // that file's path, ending in .jpg, goes to the listener.
        manager.handleActivityResult(capture.requestCode, android.app.Activity.RESULT_OK, null);
        // The message shows the actual value if the assertion fails.
        assertTrue(picked.toString(), picked.toString().endsWith(".jpg"));
    }

    @Test
    public void deniedForGoodShowsTheSettingsHint() {
        ShadowActivity.PermissionsRequest request = chooseAlbum();
        // The shadow grant is skipped here, so the permission stays denied while the result
        // reports the denial.
        manager.handlePermissionResult(request.requestCode, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment hint = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionDialogs");
        assertEquals("选择图片需要存储权限，请在设置中开启",
                ((TextView) hint.getDialog().findViewById(R.id.message)).getText().toString());
        // A denial reaches neither listener method.
        assertEquals("", picked.toString());
    }

    @Test
    public void photoListReturnsTheSelectedPaths() throws Exception {
        // Registers Images under "media", the MediaStore authority, so the fragment's image query
        // reaches it.
        Robolectric.setupContentProvider(Images.class, "media");
        Bundle args = new Bundle();
        args.putInt(PhotoExtras.MAX_NUM, 9);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PhotoListFragment.newInstance(args)).commitNow();
        RecyclerView list = activity.findViewById(R.id.trade_photo_list_rv);
        // The list fills asynchronously, so this polls up to 250 × 20 ms = 5 s, idling each round
        // to deliver the load, until both rows are in.
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lets delayed main-looper work run so that holders for positions 0 and 1 exist before
        // they are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Taps b and then a, and the result must list b first, so paths come back in tap order,
        // not list order.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView choice = activity.findViewById(R.id.trade_photo_lis_tchoice_tv);
        // Reports the count 2 against the MAX_NUM of 9.
        assertEquals("已选择2/9张", choice.getText().toString());
        // The right top-bar button returns the chosen paths under EXTRA_TEXT and finishes the
        // activity.
        activity.findViewById(R.id.top_bar_tv_right_btn).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertArrayEquals(new String[]{"/sdcard/DCIM/b.jpg", "/sdcard/DCIM/a.jpg"},
                result.getStringArrayExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }

    /**
     * query ignores its arguments and always returns the same two rows; the other operations
     * change nothing.
     */
    public static class Images extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // _id and _data are the MediaStore column names for the row id and the file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/a.jpg"});
            cursor.addRow(new Object[]{2, "/sdcard/DCIM/b.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
