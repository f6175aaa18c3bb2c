/*
 * Reads the app-op mode of a permission for a package under this process's uid. It treats anything
 * it cannot map or check as allowed.
 */
package com.mivivan.common.permission.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.lang.reflect.Method;

public class AppOpsChecker {

    public static String[] defaultModePermissions = {Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.SYSTEM_ALERT_WINDOW};

    private final AppOpsManager appOpsManager;

    public AppOpsChecker(Context context) {
        appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    }

    public int getOpMode(String permission, String packageName) {
        // From API 23 the public permissionToOp exists; a permission with no op gives
        // MODE_ALLOWED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String op = AppOpsManager.permissionToOp(permission);
            return op == null ? AppOpsManager.MODE_ALLOWED
                    : appOpsManager.checkOpNoThrow(op, Process.myUid(), packageName);
        }
        // Before API 23 the same lookup goes through reflection. A negative op code, or any
        // failure such as a missing method, also gives MODE_ALLOWED.
        try {
            Method toCode = AppOpsManager.class.getMethod("permissionToOpCode", String.class);
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int code = (Integer) toCode.invoke(null, permission);
            return code < 0 ? AppOpsManager.MODE_ALLOWED
                    : (Integer) check.invoke(appOpsManager, code, Process.myUid(), packageName);
        } catch (Exception e) {
            return AppOpsManager.MODE_ALLOWED;
        }
    }
}
