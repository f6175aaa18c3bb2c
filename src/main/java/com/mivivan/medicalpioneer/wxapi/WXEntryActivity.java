/*
 * Screen the WeChat SDK opens with its reply. onCreate hands the intent to the SDK, which calls
 * onReq or onResp, and both of these end by finishing. A successful auth reply stores its code in
 * SharedPrefs under "code" and then sends the local broadcast "ACTION_WE_CHAT_LOGIN", so a
 * receiver can read the code.
 */
package com.mivivan.medicalpioneer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a sign-in request: keeps the auth code under "code" and tells the waiting screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), false).handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Other replies, and a failed or cancelled sign-in, store nothing and send nothing.
		if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			SharedPrefs.putString(this, "code", ((SendAuth.Resp) resp).code);
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_WE_CHAT_LOGIN"));
		}
		finish();
	}
}
