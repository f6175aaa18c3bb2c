/*
 * Static entry point for runtime permission checks, requests and result dispatch. init must run
 * first with a Context, since the checked app-op path on API 18 to 22 and hasPermission depend on
 * the shared AppOpsChecker it creates. Requests are built through with(), which returns a
 * PermissionRequestBuilder; the host then passes its onRequestPermissionsResult data to a
 * handleResult method, which splits it into granted, denied and never-ask-again and hands that
 * either to a PermissionCallback or to methods annotated OnGranted, OnDenied or OnNeverAskAgain
 * with a matching request code.
 */
package com.mivivan.common.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.mivivan.common.permission.callback.OnDenied;
import com.mivivan.common.permission.callback.OnGranted;
import com.mivivan.common.permission.callback.OnNeverAskAgain;
import com.mivivan.common.permission.callback.PermissionCallback;
import com.mivivan.common.permission.callback.PermissionInterceptor;
import com.mivivan.common.permission.request.PermissionRequest;
import com.mivivan.common.permission.util.AppOpsChecker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommonPermission {

    /**
     * Shared by every caller; null until init.
     */
    private static AppOpsChecker appOpsChecker;

    private CommonPermission() {}

    public static void init(Context context) {
        appOpsChecker = new AppOpsChecker(context);
    }

    /**
     * Passes check as false, so on API 18 to 22 this returns true without consulting app ops.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return checkPermissions(context, false, permissions);
    }

    /**
     * Result by API level: below 18 always true; 18 to 22 true when check is false, otherwise each
     * permission's app-op mode must be MODE_ALLOWED, or MODE_DEFAULT for a name in
     * AppOpsChecker.defaultModePermissions; 23 and up each permission must pass
     * checkSelfPermission, stopping at the first failure. An empty list yields true on every
     * level.
     */
    public static boolean checkPermissions(Context context, boolean check, String... permissions) {
        if (Build.VERSION.SDK_INT < 18) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT < 23) {
            if (!check) {
                return true;
            }
            // Only this checked path on API 18 to 22 needs init; the other branches work without
            // it.
            if (appOpsChecker == null) {
                throw new RuntimeException("You should init CommonPermission in Application first");
            }
            final List<String> denies = new ArrayList<>();
            for (String permission : permissions) {
                int ret = appOpsChecker.getOpMode(permission, context.getPackageName());
                if (ret != AppOpsManager.MODE_ALLOWED) {
                    // permissions listed in AppOpsChecker count as granted while in the default mode
                    boolean allowedByDefault = false;
                    if (ret == AppOpsManager.MODE_DEFAULT) {
                        for (String defaultPermission : AppOpsChecker.defaultModePermissions) {
                            if (permission.equals(defaultPermission)) {
                                allowedByDefault = true;
                                break;
                            }
                        }
                    }
                    if (!allowedByDefault) {
                        denies.add(permission);
                    }
                }
            }
            return denies.isEmpty();
        } else {
            for (String permission : permissions) {
                boolean isIn = true;
                // isIn starts true, so this is simply the self-permission result.
                isIn = isIn && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                if (!isIn) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Nothing is requested until send, sendChecked or an alias is called on the returned builder.
     */
    public static PermissionRequest with(Activity activity) {
        return new PermissionRequestBuilder(activity);
    }

    public static PermissionRequest with(Fragment fragment) {
        return new PermissionRequestBuilder(fragment);
    }

    /**
     * Sends unchecked, so on API 19 to 22 every permission is reported granted; context matters
     * only on the checked path used by requestChecked.
     */
    public static void request(Context context, Fragment fragment, int requestCode, PermissionInterceptor callback, String... permissions) {
        with(fragment).requestCode(requestCode).permissions(permissions).callback(callback).send(context);
    }

    public static void request(Context context, Activity activity, int requestCode, PermissionInterceptor callback, String... permissions) {
        with(activity).requestCode(requestCode).permissions(permissions).callback(callback).send(context);
    }

    /**
     * check true makes API 19 to 22 report app-op denials instead of a blanket grant.
     */
    public static void requestChecked(Context context, Fragment fragment, int requestCode, PermissionInterceptor callback, boolean check, String... permissions) {
        with(fragment).requestCode(requestCode).permissions(permissions).callback(callback).sendChecked(context, check);
    }

    public static void requestChecked(Context context, Activity activity, int requestCode, PermissionInterceptor callback, boolean check, String... permissions) {
        with(activity).requestCode(requestCode).permissions(permissions).callback(callback).sendChecked(context, check);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void handleResult(Object context, int requestCode, String[] permissions, int[] grantResults, final PermissionCallback callback) {
        handleResultWithCallback(context, requestCode, permissions, grantResults, callback);
    }

    //call annotation
    public static void handleResultDefault(Object context, int requestCode, String[] permissions, int[] grantResults, Object... objects) {
        // No PermissionCallback, so results go only to annotated methods on the given objects;
        // with no objects nothing is invoked.
        handleResultWithCallback(context, requestCode, permissions, grantResults, null, objects);
    }

    /**
     * Builds deniedList by pairing grantResults[i] with permissions[i], so permissions must be at
     * least as long as grantResults. On API 23 and up the denied names whose rationale would not
     * be shown become neverAsk, and context must then be an Activity or support Fragment. If
     * neverAsk is non-empty and a receiver exists, only the never-ask path runs; otherwise denied
     * wins over granted. Example: permissions A and B, results granted and denied, B without
     * rationale: neverAsk is [B], so onPermissionsNeverAskAgain gets [B] and onPermissionsDenied
     * is not called.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void handleResultWithCallback(Object context, int requestCode, String[] permissions, int[] grantResults, final PermissionCallback callback, Object... objects) {
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions[i]);
            }
        }
        List<String> neverAsk = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            neverAsk = getNeverAskAgainPermissions(context, deniedList.toArray(new String[deniedList.size()]));
        }
        if (neverAsk.size() > 0 && (callback != null || (objects != null && objects.length > 0))) {
            if (callback != null) {
                callback.onPermissionsNeverAskAgain(requestCode, neverAsk.toArray(new String[neverAsk.size()]));
            } else {
                for (Object object : objects) {
                    runNeverAskAgainMethods(object, requestCode);
                }
            }
        } else {
            if (callback != null) {
                if (deniedList.size() > 0) {
                    callback.onPermissionsDenied(requestCode, deniedList.toArray(new String[deniedList.size()]));
                } else {
                    callback.onPermissionsGranted(requestCode, permissions);
                }
            } else {
                if (deniedList.size() > 0) {
                    for (Object object : objects) {
                        runDeniedMethods(object, requestCode);
                    }
                } else {
                    for (Object object : objects) {
                        runGrantedMethods(object, requestCode);
                    }
                }
            }
        }
    }

    /**
     * Scans getDeclaredMethods of the object's runtime class, so inherited handlers are not found;
     * each method whose OnNeverAskAgain request code matches is made accessible and invoked with
     * no arguments. A throwing or parameterized method is logged and skipped, so the remaining
     * matches still run.
     */
    private static void runNeverAskAgainMethods(@NonNull Object context, int requestCode) {
        Class<?> reqClass = context.getClass();
        Method[] methods = reqClass.getDeclaredMethods();
        for (Method method : methods) {
            if (method.isAnnotationPresent(OnNeverAskAgain.class)) {
                OnNeverAskAgain onNeverAskAgain = method.getAnnotation(OnNeverAskAgain.class);
                int code = onNeverAskAgain.requestCode();
                if (code == requestCode) {
                    try {
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        method.invoke(context);
                    } catch (Exception e) {
                        Log.e("CommonPermission", "runDefaultMethod:Exception", e);
                    }
                }
            }
        }
    }

    /**
     * Same lookup and invocation as runNeverAskAgainMethods, keyed on OnGranted.
     */
    private static void runGrantedMethods(@NonNull Object context, int requestCode) {
        Class<?> reqClass = context.getClass();
        Method[] methods = reqClass.getDeclaredMethods();
        for (Method method : methods) {
            if (method.isAnnotationPresent(OnGranted.class)) {
                OnGranted onGranted = method.getAnnotation(OnGranted.class);
                int code = onGranted.requestCode();
                if (code == requestCode) {
                    try {
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        method.invoke(context);
                    } catch (Exception e) {
                        Log.e("CommonPermission", "runDefaultMethod:Exception", e);
                    }
                }
            }
        }
    }

    /**
     * Same lookup and invocation, keyed on OnDenied.
     */
    private static void runDeniedMethods(@NonNull Object context, int requestCode) {
        Class<?> reqClass = context.getClass();
        Method[] methods = reqClass.getDeclaredMethods();
        for (Method method : methods) {
            if (method.isAnnotationPresent(OnDenied.class)) {
                OnDenied onDenied = method.getAnnotation(OnDenied.class);
                int code = onDenied.requestCode();
                if (code == requestCode) {
                    try {
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        method.invoke(context);
                    } catch (Exception e) {
                        Log.e("CommonPermission", "runDefaultMethod:Exception", e);
                    }
                }
            }
        }
    }

    /**
     * A denied permission whose rationale is no longer shown is treated as never-ask-again. Only
     * an Activity or support Fragment is accepted, even when the list is empty; any other type
     * throws IllegalArgumentException.
     */
    @TargetApi(Build.VERSION_CODES.M)
    static List<String> getNeverAskAgainPermissions(Object object, String... requestPermissions) {
        List<String> result = new ArrayList<>();
        if (object instanceof Activity) {
            for (String requested : requestPermissions) {
                if (!((Activity) object).shouldShowRequestPermissionRationale(requested)) {
                    result.add(requested);
                }
            }
        } else if (object instanceof Fragment) {
            for (String requested : requestPermissions) {
                if (!((Fragment) object).shouldShowRequestPermissionRationale(requested)) {
                    result.add(requested);
                }
            }
        } else {
            throw new IllegalArgumentException("The " + object.getClass().getName() + " is not support.");
        }
        return result;
    }

    /**
     * Checks whether the app op of the permission is allowed; below API 23 always true.
     */
    public static boolean hasPermission(Context context, String permission) {
        // init is required even below API 23, since this check precedes the version test. On 23
        // and up only MODE_ALLOWED counts, so a MODE_DEFAULT permission is false here though
        // checkPermissions may accept it.
        if (appOpsChecker == null) {
            throw new RuntimeException("You should init CommonPermission in Application first");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return appOpsChecker.getOpMode(permission, context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
    }

}
