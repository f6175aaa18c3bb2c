/*
 * Receives a WeChat Pay reply through the shared SDK object in MedicalPioneerApplication.wxApi,
 * reports it once to the static callback, then finishes.
 */
package com.mivivan.medicalpioneer.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.mivivan.medicalpioneer.MedicalPioneerApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat opens this screen with the result of a payment; it hands the result to the callback that
 * the paying screen set, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so the paying screen can set it before this activity exists; a later setCallback
     * replaces an earlier one.
     */
    private static WxPayCallback callback;

    public static void setCallback(WxPayCallback payCallback) {
        callback = payCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MedicalPioneerApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && callback != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.onSuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callback.onCancel();
            } else {
                callback.onFail();
            }
            // Cleared after one report, so a further reply reports nothing and the callback is no
            // longer held.
            callback = null;
        }
        finish();
    }
}
