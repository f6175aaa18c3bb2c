package com.mivivan.common.permission.callback;

/**
 * @description 权限拦截器.
 */
public interface PermissionInterceptor {
    /**
     * 根据请求判断是否已授予.
     *
     * @param requestCode 请求码
     * @return true则已授予，false未授予
     */
    boolean isGranted(int requestCode);
}
