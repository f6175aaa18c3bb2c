/*
 * Collects a target, permissions, request code and optional interceptor through chained setters,
 * then sendChecked turns them into a result by API level. Below API 19, and on 19 to 22 when check
 * is false, every permission is reported granted; with check on 19 to 22 each is graded by its
 * app-op mode. On 23 and up the interceptor may skip the request entirely; otherwise only missing
 * permissions are requested from the system, or all are reported granted. Every synthesized result
 * is delivered synchronously to the target's own onRequestPermissionsResult, where the system
 * answer also arrives.
 */
package com.mivivan.common.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.mivivan.common.permission.callback.PermissionInterceptor;
import com.mivivan.common.permission.request.PermissionRequest;
import com.mivivan.common.permission.util.AppOpsChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestBuilder implements PermissionRequest {

    /**
     * An Activity, support Fragment, or framework Fragment on API 23 and up; checkTarget enforces
     * this at send time.
     */
    private Object target;
    /**
     * Must be set before sending, since sendChecked reads its length.
     */
    private String[] permissions;
    /**
     * Written only on the API 23 path, holding the permissions actually requested.
     */
    private String[] deniedPermissions;
    private PermissionInterceptor callback;
    /**
     * Defaults to 0 when requestCode is never called.
     */
    private int requestCode = 0;

    /**
     * Only null is rejected here; the target's type is checked later.
     */
    public PermissionRequestBuilder(Object target) {
        if (target == null) {
            throw new IllegalArgumentException("You should bind Activity or Fragment");
        }
        this.target = target;
    }

    @Override
    public PermissionRequest permissions(String... permissions) {
        if (permissions == null) {
            throw new IllegalArgumentException("The permissions can not be null.");
        }
        this.permissions = permissions;
        return this;
    }

    @Override
    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public PermissionRequest callback(PermissionInterceptor callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The set-prefixed methods and request forward to the shorter names.
     */
    @Override
    public PermissionRequest setRequestCode(int requestCode) {
        return requestCode(requestCode);
    }

    @Override
    public PermissionRequest setChecker(PermissionInterceptor checker) {
        return callback(checker);
    }

    @Override
    public PermissionRequest setPermissions(String... permissions) {
        return permissions(permissions);
    }

    @Override
    public void request(Context context) {
        send(context);
    }

    @Override
    public void requestWithRationale(Context context, boolean rationale) {
        sendChecked(context, rationale);
    }

    /**
     * Unchecked, so API 19 to 22 reports a blanket grant.
     */
    @Override
    public void send(Context context) {
        sendChecked(context, false);
    }

    @Override
    public void sendChecked(Context context, boolean check) {
        // Below KitKat there are no runtime or app-op checks, so every permission is reported
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < grantResults.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            notifyResult(target, requestCode, permissions, grantResults);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!check) {
                int[] grantResults = new int[permissions.length];
                for (int i = 0; i < grantResults.length; i++) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                }
                notifyResult(target, requestCode, permissions, grantResults);
            } else {
                // Builds its own AppOpsChecker from context, so this path does not rely on
                // CommonPermission.init.
                AppOpsChecker appOpsChecker = new AppOpsChecker(context);
                final List<String> denies = new ArrayList<>();
                int[] grantResults = new int[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    String requested = permissions[i];
                    int ret = appOpsChecker.getOpMode(requested, context.getPackageName());
                    if (ret == AppOpsManager.MODE_ALLOWED) {
                        grantResults[i] = PackageManager.PERMISSION_GRANTED;
                        continue;
                    }
                    // permissions listed in AppOpsChecker count as granted while in the default mode
                    boolean allowedByDefault = false;
                    // Example: P in MODE_ALLOWED and Q in MODE_DEFAULT but not listed in
                    // defaultModePermissions give results GRANTED, DENIED for P, Q.
                    if (ret == AppOpsManager.MODE_DEFAULT) {
                        for (String defaultPermission : AppOpsChecker.defaultModePermissions) {
                            if (requested.equals(defaultPermission)) {
                                allowedByDefault = true;
                                break;
                            }
                        }
                    }
                    if (!allowedByDefault) {
                        denies.add(requested);
                        grantResults[i] = PackageManager.PERMISSION_DENIED;
                    } else {
                        grantResults[i] = PackageManager.PERMISSION_GRANTED;
                    }
                }
                notifyResult(target, requestCode, permissions, grantResults);
            }
        } else {
            boolean toApply = true;
            // When the interceptor reports the request code as granted, nothing is requested and
            // no result is delivered at all.
            if (callback != null) {// As interceptor
                toApply = !callback.isGranted(requestCode);
            }
            if (toApply) {
                // Only missing permissions are requested: for A and B with A held, the system is
                // asked for B alone and its later answer lists only B.
                deniedPermissions = getDeniedPermissions(target, permissions);
                if (deniedPermissions.length > 0) {
                    requestFromTarget(target, requestCode, deniedPermissions);
                } else {
                    // All held, so an all-granted result is delivered at once without a system
                    // prompt.
                    int[] grantResults = new int[permissions.length];
                    for (int i = 0; i < grantResults.length; i++) {
                        grantResults[i] = PackageManager.PERMISSION_GRANTED;
                    }
                    notifyResult(target, requestCode, permissions, grantResults);
                }
            }
        }
    }

    /**
     * Asks the system through the target's own requestPermissions so the answer returns to that
     * target's callback.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void requestFromTarget(Object target, int requestCode, String... permissions) {
        checkTarget(target);
        if (target instanceof Activity) {
            ((Activity) target).requestPermissions(permissions, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        } else if (target instanceof android.app.Fragment) {
            ((android.app.Fragment) target).requestPermissions(permissions, requestCode);
        }
    }


    /**
     * Keeps input order and returns an empty array when every permission is held.
     */
    static String[] getDeniedPermissions(Object target, String... permissions) {
        List<String> denies = new ArrayList<>();
        for (String p : permissions) {
            if (checkSelfPermission2(target, p) != PackageManager.PERMISSION_GRANTED) {
                denies.add(p);
            }
        }
        return denies.toArray(new String[denies.size()]);
    }

    /**
     * Fragments are checked through their activity, so they must be attached when the request is
     * sent.
     */
    @TargetApi(Build.VERSION_CODES.M)
    static int checkSelfPermission2(Object target, String permission) {
        checkTarget(target);
        if (target instanceof Activity) {
            return ((Activity) target).checkSelfPermission(permission);
        } else if (target instanceof Fragment) {
            return ContextCompat.checkSelfPermission(((Fragment) target).getActivity(), permission);
        } else if (target instanceof android.app.Fragment) {
            return ContextCompat.checkSelfPermission(((android.app.Fragment) target).getActivity(), permission);
        } else {
            throw new RuntimeException("please request permission bind activity or fragment");
        }
    }

    /**
     * Calls the target's callback directly. On an Activity below API 23 it is delivered only if
     * the activity implements ActivityCompat.OnRequestPermissionsResultCallback, as
     * FragmentActivity does; otherwise the result is dropped.
     */
    private static void notifyResult(Object target, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        checkTarget(target);
        if (target instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((Activity) target).onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else if(target instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                ((ActivityCompat.OnRequestPermissionsResultCallback) target)
                        .onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else if (target instanceof Fragment) {
            ((Fragment) target).onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (target instanceof android.app.Fragment) {
            ((android.app.Fragment) target).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Throws NullPointerException for null and IllegalArgumentException for any type other than
     * Activity or support Fragment, or for a framework Fragment below API 23, which gets its own
     * message.
     */
    private static void checkTarget(@Nullable Object target) {
        if (target == null) {
            throw new NullPointerException("Activity or Fragment should not be null");
        }
        boolean isActivity = target instanceof Activity;
        boolean isSupportFragment = target instanceof Fragment;
        boolean isAppFragment = target instanceof android.app.Fragment;
        boolean isMOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (!(isSupportFragment || isActivity || (isAppFragment && isMOrLater))) {
            if (isAppFragment) {
                throw new IllegalArgumentException(
                        "Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            } else {
                throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
            }
        }
    }
}
