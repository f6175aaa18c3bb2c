/*
 * Drives the login screen, where an agreement checkbox gates three entry points: one-key phone
 * login, manual phone login and WeChat login. Each path ends in a LoginPresenter request, and
 * handleLoginResult then stores the token and routes by registration status. WeChat login is split
 * across a local broadcast: wechatLogin sends the authorization request, and when
 * ACTION_WE_CHAT_LOGIN arrives the stored code is exchanged for tokens over HTTP, with a user info
 * fetch if needed, before logging in with openid and unionid. The receiver registered in initData
 * also closes this screen on ACTION_LOGIN_SUCCESS and is unregistered in onDestroy.
 */
package com.mivivan.medicalpioneer.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseActivity;
import com.mivivan.medicalpioneer.helper.AuthPageConfig;
import com.mivivan.medicalpioneer.helper.HttpClient;
import com.mivivan.medicalpioneer.model.LoginModel;
import com.mivivan.medicalpioneer.ui.common.ArticleActivity;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.login.presenter.LoginPresenter;
import com.mivivan.medicalpioneer.widget.AgreementDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * The selected state of this image is the agreement checkbox: agreement() toggles it, and each
     * of the three login handlers refuses to continue while it is unselected.
     */
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    /**
     * Created on the first WeChat login that passes both agreement checks, then reused.
     */
    private IWXAPI wxApi;
    /**
     * Kept in a field so that onDestroy unregisters the same instance that initData registered.
     */
    LoginReceiver loginReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public Object createPresenter() {
        return newLoginPresenter();
    }

    /**
     * NEW_TASK allows starting from a non-activity context. CLEAR_TOP together with SINGLE_TOP
     * reuses an existing LoginActivity in the task and removes the activities above it, instead of
     * stacking a second copy.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Handles app-local broadcasts. A success broadcast, such as the one PhoneLoginActivity sends
     * before opening the main screen, closes this screen. The WeChat broadcast starts the
     * code-for-token exchange.
     */
    class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_LOGIN_SUCCESS".equals(intent.getAction())) {
                finish();
            } else if ("ACTION_WE_CHAT_LOGIN".equals(intent.getAction())) {
                requestWeChatAccessToken();
            }
        }
    }


    public LoginPresenter newLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both actions share one filter so a single receiver handles them. Because
        // LocalBroadcastManager is used, only broadcasts sent inside this app reach it.
        IntentFilter intentFilter = new IntentFilter("ACTION_LOGIN_SUCCESS");
        intentFilter.addAction("ACTION_WE_CHAT_LOGIN");
        loginReceiver = new LoginReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(loginReceiver);
    }

    @OnClick(R.id.btn_self_login)
    public void selfPhoneLogin() {
        if (!ivCheck.isSelected()) {
            showToast(R.string.agree_service_protocol_and_privacy_policy);
            return;
        }
        // Flag 1 means accepted, and any other value, including the 2 written after a refusal,
        // reopens the dialog. On acceptance the method calls itself, and that second pass gets
        // past this check because the flag is now 1.
        if (SharedPrefs.getInt(context, "isAgreementValue") != 1) {
            AgreementDialog.showDialog(getSupportFragmentManager(), arg -> {
                SharedPrefs.putInt(context, "isAgreementValue", arg == 1 ? 1 : 2);
                if (1 == arg) {
                    selfPhoneLogin();
                }
            });
            return;
        }
        // Loading stays visible until the SDK answers. Result 1022 moves on to the one-key auth
        // page, and any other result falls back to manual phone login.
        showLoading();
        OneKeyLoginManager.getInstance().getPhoneInfo((i, s) -> {
            hideLoading();
            if (i == 1022) {
                oneKeyLogin();
            } else {
                PhoneLoginActivity.start(context);
            }
        });
    }

    @OnClick(R.id.tv_phone_login)
    public void phoneLogin() {
        if (!ivCheck.isSelected()) {
            showToast(R.string.agree_service_protocol_and_privacy_policy);
            return;
        }
        // Only this entry point adds ClickGuard on top of the binding's debouncing listener.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        PhoneLoginActivity.start(context);
    }

    @OnClick(R.id.tv_we_chat_login)
    public void wechatLogin() {
        if (!ivCheck.isSelected()) {
            showToast(R.string.agree_service_protocol_and_privacy_policy);
            return;
        }
        if (SharedPrefs.getInt(context, "isAgreementValue") != 1) {
            AgreementDialog.showDialog(getSupportFragmentManager(), arg -> {
                SharedPrefs.putInt(context, "isAgreementValue", arg == 1 ? 1 : 2);
                if (1 == arg) {
                    wechatLogin();
                }
            });
            return;
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        }
        // The scope snsapi_userinfo requests profile access. The state carries the package name,
        // which WeChat echoes back with the authorization response.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = getPackageName();
        wxApi.sendReq(req);
    }

    @OnClick(R.id.ll_agreement)
    public void agreement() {
        ivCheck.setSelected(!ivCheck.isSelected());
    }

    /**
     * The first callback reports the opening of the auth page and the second reports the login
     * attempt, and result 1011 is never toasted in either. Only result 1000 in the second callback
     * is parsed: a non-empty token from its JSON goes to loginWithToken, while a payload without a
     * token key ends in the caught JSONException with no toast.
     */
    public void oneKeyLogin() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(AuthPageConfig.getUiConfig(context));
        OneKeyLoginManager.getInstance().openLoginAuth(true, (i, s) -> {
            Log.d(LoginActivity.class.getSimpleName(), s);
            if (i != 1000 && i != 1011) {
                toast(s);
            }
        }, (i, s) -> {
            Log.d(LoginActivity.class.getSimpleName(), s);
            if (i == 1000) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String token = jsonObject.getString("token");
                    if (StringUtils.isNotEmpty(token)) {
                        loginWithToken(token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (i != 1011) {
                toast(s);
            }
        });
    }

    /**
     * Shows loading and passes the one-key token to the presenter's sendVerifyCode.
     */
    private void loginWithToken(String token) {
        showLoading();
        ((LoginPresenter) getP()).sendVerifyCode(token);
    }

    /**
     * Precondition: the authorization code must already be saved under the pref key "code" before
     * ACTION_WE_CHAT_LOGIN is sent, because only that broadcast triggers this method.
     */
    private void requestWeChatAccessToken() {
        String code = SharedPrefs.getString(context, "code");
        XLog.d(tagName, "-----获取到的code----" + code);
        String requestUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        XLog.d(tagName, "--------即将获取到的access_token的地址--------");
        HttpClient.get(requestUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // getString throws if access_token, refresh_token or openid is missing, which
                    // skips all of the steps below. unionid is read with optString, so its absence
                    // yields an empty string and leads to the openid branch.
                    JSONObject jsonObject = new JSONObject(response);
                    XLog.d(tagName, "-----获取到的json数据1-----");
                    String access_token = jsonObject.getString("access_token");
                    XLog.d(tagName, "--------获取到的access_token的地址--------");
                    String refresh_token = jsonObject.getString("refresh_token");
                    String unionid = jsonObject.optString("unionid");
                    String openid = jsonObject.getString("openid");
                    if (StringUtils.isNotEmpty(access_token)) {
                        SharedPrefs.putString(context, "access_token", access_token);
                    }
                    if (StringUtils.isNotEmpty(refresh_token)) {
                        SharedPrefs.putString(context, "refresh_token", refresh_token);
                    }

                    // When a unionid is present, login goes straight to the presenter. Otherwise
                    // openid is saved under "wxopenid" and the user info endpoint is asked for the
                    // unionid. If both are empty, nothing further happens.
                    if (StringUtils.isNotEmpty(unionid)) {
                        showLoading();
                        ((LoginPresenter) getP()).loginByCode(openid, unionid);
                    } else if (StringUtils.isNotEmpty(openid)) {
                        SharedPrefs.putString(context, "wxopenid", openid);
                        requestWeChatUserInfo(access_token, openid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                toast("通过code获取数据没有成功");
            }
        });
    }

    /**
     * Second HTTP step, reached only when the token response lacked a unionid. The user info JSON
     * must contain both openid and unionid; otherwise getString throws, and the catch hides
     * loading and shows the failure toast.
     */
    private void requestWeChatUserInfo(String token, String wxopenid) {
        String requestUrl = "https://api.weixin.qq.com/sns/userinfo?" + "access_token=" + token + "&openid=" + wxopenid;
        HttpClient.get(requestUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    XLog.d(tagName, "------获取到的个人信息------" + jsonObject.toString());
                    showLoading();
                    ((LoginPresenter) getP()).loginByCode(jsonObject.getString("openid"), jsonObject.getString("unionid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                    toast("通过openid获取数据没有成功");
                }
            }

            @Override
            public void onFailure(Exception e) {
                toast("通过openid获取数据没有成功");
            }
        });
    }

    @OnClick(R.id.tv_protocol)
    public void protocol() {
        // Passes 6 to ArticleActivity.start together with the service protocol title; privacy
        // below passes 4 with the privacy title.
        ArticleActivity.start(context, 6, getString(R.string.service_protocol));
    }

    @OnClick(R.id.tv_privacy)
    public void privacy() {
        ArticleActivity.start(context, 4, getString(R.string.privacy_policy));
    }

    /**
     * A null model only shows a toast. Otherwise the token is stored under "X-Access-Token" and
     * the user id under "id" before navigating. Registered status 1 opens the main screen, any
     * other value opens ImproveRecordsActivity, and either way this screen finishes.
     */
    public void handleLoginResult(LoginModel loginModel) {
        if (loginModel != null) {
            SharedPrefs.putString(context, "X-Access-Token", loginModel.getToken());
            SharedPrefs.putString(context, "id", loginModel.getUser().getId());//用户ID
            if (loginModel.getUser().getRegisteredStatus() == 1) {
                navigateToMain();
            } else {
                ImproveRecordsActivity.start(context);
                finish();

            }
        } else {
            showToast(R.string.login_fail_try_again);
        }
    }

    /**
     * No success broadcast is needed here, because this activity finishes itself directly.
     */
    private void navigateToMain() {
        hideLoading();
        MainActivity.start(context);
        finish();
    }

    public void openBinding(String account, String nickName) {
        BindingActivity.start(context, account, nickName);
    }
}
