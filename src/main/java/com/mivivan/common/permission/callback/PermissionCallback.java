package com.mivivan.common.permission.callback;

/**
 * @description 权限回调接口.
 */
public interface PermissionCallback {
    /**
     * 权限请求开始.
     *
     * @param requestCode 请求码
     */
    void onRequestStarted(int requestCode);

    /**
     * 返回授予的权限列表.
     *
     * @param requestCode     请求码
     * @param grantedPermissions 授予的权限列表
     */
    void onPermissionsGranted(int requestCode, String[] grantedPermissions);

    /**
     * 返回被拒绝的权限列表
     *
     * @param requestCode    请求码
     * @param deniedPermissions 被拒绝的权限列表
     */
    void onPermissionsDenied(int requestCode, String[] deniedPermissions);

    void onPermissionsNeverAskAgain(int requestCode, String[] neverAskPermissions);

}
