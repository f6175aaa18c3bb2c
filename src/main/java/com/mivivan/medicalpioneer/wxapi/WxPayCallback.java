package com.mivivan.medicalpioneer.wxapi;

/**
 * The outcome of one WeChat Pay request, as WXPayEntryActivity reports it.
 */
public interface WxPayCallback {
    /**
     * Exactly one of these three runs per payment result.
     */
    void onSuccess();

    void onFail();

    void onCancel();
}
