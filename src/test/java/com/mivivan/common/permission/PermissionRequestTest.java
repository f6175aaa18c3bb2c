/*
 * Robolectric tests of the permission helpers. One test sends a camera request through
 * CommonPermission without setting a code and reads back the code the shadow activity recorded. It
 * then feeds a grant for that code to handleResultDefault, with a handler object whose @OnGranted
 * method appends to results. The other test sends code 7 for a framework Fragment and checks that
 * the fragment's own onRequestPermissionsResult hears the result.
 */
package com.mivivan.common.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;

import com.mivivan.common.HostActivity;
import com.mivivan.common.permission.callback.OnGranted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    /**
     * Collects what the callbacks report so each test can assert one string; JUnit builds a fresh
     * instance per test, so it starts empty.
     */
    private final StringBuilder results = new StringBuilder();

    @Test
    public void aRequestWithoutACodeAsksAndItsGrantReachesTheHandlerWithoutOne() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        CommonPermission.with(activity).permissions(CAMERA).send(activity);
        // The code comes from the recorded request rather than from the test, so the handler must
        // accept whatever code send chose.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        CommonPermission.handleResultDefault(activity, request.requestCode, CAMERA,
                new int[]{PackageManager.PERMISSION_GRANTED}, new Object() {
                    @OnGranted
                    void granted() {
                        results.append("granted");
                    }
                });
        assertEquals("granted", results.toString());
    }

    @Test
    public void aFrameworkFragmentHearsThatItsPermissionsAreGranted() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        // The camera permission is granted before sending, so the fragment is expected to get its
        // result with no answer from the test.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        Fragment fragment = new Fragment() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Records "code result"; PERMISSION_GRANTED is 0, hence the expected "7 0".
                results.append(requestCode).append(' ').append(grantResults[0]);
            }
        };
        // commitNow attaches the fragment at once, so it already has its host activity when the
        // request is sent.
        activity.getFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        new PermissionRequestBuilder(fragment).permissions(CAMERA).requestCode(7).send(activity);
        assertEquals("7 0", results.toString());
    }
}
