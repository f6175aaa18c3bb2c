/*
 * Logs in with a phone number and an SMS code. getCode validates the number and asks the presenter
 * to send a code. login validates the number and the code, runs the same agreement-dialog gate as
 * LoginActivity and submits both. startCountdown and stopCountdown lock the code button for 60
 * seconds behind a countdown label, and navigateToMain broadcasts ACTION_LOGIN_SUCCESS so the
 * LoginActivity underneath closes.
 */
package com.mivivan.medicalpioneer.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.EditText;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.h;

import com.mivivan.common.util.PhoneUtils;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.LoginModel;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.login.presenter.PhoneLoginPresenter;
import com.mivivan.medicalpioneer.widget.AgreementDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 *手机登录界面
 */
public class PhoneLoginActivity extends BaseReturnActivity {
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.btn_code)
    Button btnCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public Object createPresenter() {
        return newPhoneLoginPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneLoginActivity.class));
    }

    public PhoneLoginPresenter newPhoneLoginPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * An empty number toasts the field's hint as the prompt. The number is sent with type 0 to the
     * presenter's register call.
     */
    @OnClick(R.id.btn_code)
    public void getCode() {
        String phoneNo = etPhoneNumber.getText().toString();
        if (StringUtils.isEmpty(phoneNo)) {
            toast(etPhoneNumber.getHint().toString());
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phoneNo)) {
            showToast(R.string.please_input_current_phone);
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNo);
        params.put("type", 0);
        ((PhoneLoginPresenter) getP()).register(params);
    }

    /**
     * Checks run in this order: number, format, code, then agreement. The dialog therefore appears
     * only once the form is filled.
     */
    @OnClick(R.id.btn_login)
    public void login() {
        String phoneNo = etPhoneNumber.getText().toString();
        String code = etSmsCode.getText().toString();
        if (StringUtils.isEmpty(phoneNo)) {
            toast(etPhoneNumber.getHint().toString());
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phoneNo)) {
            showToast(R.string.please_input_current_phone);
            return;
        }
        if (StringUtils.isEmpty(code)) {
            toast(etSmsCode.getHint().toString());
            return;
        }

        // Accepting stores 1 and re-runs login, which then gets past this check. Refusing stores 2
        // and leaves the form as it is.
        if (SharedPrefs.getInt(context, "isAgreementValue") != 1) {
            AgreementDialog.showDialog(getSupportFragmentManager(), arg -> {
                SharedPrefs.putInt(context, "isAgreementValue", arg == 1 ? 1 : 2);
                if (1 == arg) {
                    login();
                }
            });
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNo);
        params.put("captCha", code);
        showLoading();
        ((PhoneLoginPresenter) getP()).loginByPassword(params);
    }

    /**
     * Non-null only while a countdown runs. stopCountdown disposes it and resets it to null, so a
     * repeated stop only resets the button again.
     */
    private Disposable countdownDisposable;

    public void startCountdown() {
        btnCode.setEnabled(false);
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 at once and then one value per second up to
        // 60. The label shows 60 - count, which runs 59, 58 ... 0, and at count 60 (about 59
        // seconds in) stopCountdown re-enables the button.
        countdownDisposable = Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .compose(h.h())
                .subscribe((count) -> {
                    // While the activity is finishing, the countdown stops instead of updating the
                    // button.
                    if (isFinishing()) {
                        stopCountdown();
                        return;
                    }
                    btnCode.setText(getString(R.string.get_after_how_much_seconds, 60 - count));
                    if (60 - count == 0) {
                        stopCountdown();
                    }
                });
    }

    protected void stopCountdown() {
        if (null != countdownDisposable) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        btnCode.setText(R.string.get_check_code);
        btnCode.setEnabled(true);
    }

    /**
     * Routing matches LoginActivity.handleLoginResult, except that the main-screen path goes
     * through navigateToMain below, which also broadcasts success.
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

    private void navigateToMain() {
        hideLoading();
        // Sent before MainActivity starts so that LoginActivity's receiver finishes it; nothing
        // else here closes that screen.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_LOGIN_SUCCESS"));
        MainActivity.start(context);
        finish();
    }

    private void saveAccount(String account, String token) {
        SharedPrefs.putString(context, "account", account);
        SharedPrefs.putString(context, "token", token);
    }
}
