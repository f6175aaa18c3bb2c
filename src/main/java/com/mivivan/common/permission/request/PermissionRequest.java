package com.mivivan.common.permission.request;

import android.content.Context;

import com.mivivan.common.permission.callback.PermissionInterceptor;

/**
 * @description 权限请求接口.
 */
public interface PermissionRequest {
    /**
     * 设置请求码.
     *
     * @param requestCode 请求码
     * @return PermissionRequest
     */
    PermissionRequest setRequestCode(int requestCode);

    /**
     * 设置权限校验器.
     *
     * @param checker PermissionInterceptor
     * @return PermissionRequest
     */
    PermissionRequest setChecker(PermissionInterceptor checker);

    /**
     * 设置需要申请的权限列表.
     *
     * @param permissions 权限列表
     * @return PermissionRequest
     */
    PermissionRequest setPermissions(String... permissions);

    /**
     * 只请求权限申请.
     *
     * @param context 上下文
     */
    void request(Context context);

    /**
     * 生成请求，并根据解释标识是否进行解释.
     *
     * @param context   上下文
     * @param rationale 是否进行解释（阐述申请权限的原因)
     */
    void requestWithRationale(Context context, boolean rationale);

    PermissionRequest requestCode(int requestCode);

    PermissionRequest permissions(String... permissions);

    PermissionRequest callback(PermissionInterceptor callback);

    void send(Context context);

    void sendChecked(Context context, boolean check);
}
