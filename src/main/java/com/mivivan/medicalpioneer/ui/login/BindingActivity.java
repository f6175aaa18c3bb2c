/*
 * Binds an account to a phone number after a third-party sign-in, with openId and unionId arriving
 * as intent extras. Both buttons validate the phone field, and the bind button also checks the
 * code field, before showing loading and calling the presenter. startCountdown disables the code
 * button for 60 seconds. handleLogin stores the returned token and user id, then routes either to
 * the main screen or to the profile-completion screen.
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
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.h;

import com.mivivan.common.util.PhoneUtils;
import com.mivivan.common.util.SpUtils;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.LoginModel;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.login.presenter.BindingPresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Desc: 绑定已有账号
 */
public class BindingActivity extends BaseReturnActivity {

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.btn_code)
    Button btnCode;

    /**
     * Read from the launching intent in init and sent with the phone and code when binding. If
     * start did not launch this activity, both values are null.
     */
    private String openId;
    private String unionId;
    /**
     * Holds the running countdown subscription. It is non-null only while a countdown runs, and
     * stopCountdown clears it.
     */
    private Disposable disposable;

    public static void start(Context context, String openId, String unionId) {
        Intent intent = new Intent(context, BindingActivity.class);
        intent.putExtra("openId", openId);
        intent.putExtra("unionId", unionId);
        context.startActivity(intent);
    }

    @Override
    public Object createPresenter() {
        return createBindingPresenter();
    }

    public BindingPresenter createBindingPresenter() {
        return new BindingPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        showTitle(R.string.bind_phone);
        openId = getIntent().getStringExtra("openId");
        unionId = getIntent().getStringExtra("unionId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding;
    }

    @OnClick(R.id.btn_code)
    public void getCode() {
        String phone = etPhoneNumber.getText().toString();
        // When the field is empty, its own hint text is shown as the prompt.
        if (StringUtils.isEmpty((CharSequence) phone)) {
            toast(etPhoneNumber.getHint().toString());
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast(R.string.please_input_current_phone);
            return;
        }

        showLoading();
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("type", 1);
        ((BindingPresenter) getPresenter()).bindAccount(body);
    }

    @OnClick(R.id.btn_bind)
    public void bind() {
        String phone = etPhoneNumber.getText().toString();
        String code = etSmsCode.getText().toString();

        if (StringUtils.isEmpty((CharSequence) phone)) {
            toast(etPhoneNumber.getHint().toString());
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast(R.string.please_input_current_phone);
            return;
        }
        if (StringUtils.isEmpty((CharSequence) code)) {
            toast(etSmsCode.getHint().toString());
            return;
        }

        showLoading();
        ((BindingPresenter) getPresenter()).loginWithCode(openId, unionId, phone, code);
    }

    /**
     * intervalRange emits 1 through 60, once per second, with no initial delay. The label
     * therefore reads 59 on the first tick and counts down. At value 60 the remaining time is 0,
     * and stopCountdown restores the button.
     */
    public void startCountdown() {
        btnCode.setEnabled(false);
        disposable = Observable.intervalRange(1L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .compose(h.h())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onTick(aLong);
                    }

                    public void onTick(Long aLong) throws Exception {
                        // If the activity is closing, the subscription is disposed instead of
                        // updating its views.
                        if (isFinishing()) {
                            stopCountdown();
                            return;
                        }
                        btnCode.setText(getString(R.string.get_after_how_much_seconds, 60 - aLong));

                        if (60 - aLong == 0) {
                            stopCountdown();
                        }
                    }
                });
    }

    /**
     * Works even when no countdown is running. The null check skips disposal, and the button is
     * still reset to its idle text and enabled.
     */
    protected void stopCountdown() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        btnCode.setText(R.string.get_check_code);
        btnCode.setEnabled(true);
    }

    /**
     * A null model means login failed, and only a toast is shown. Otherwise the token and user id
     * are written to shared preferences before navigating; ImproveRecordsActivity reads the stored
     * id when it saves the profile. A registeredStatus of 1 goes to the main screen, and any other
     * value opens the profile-completion screen.
     */
    public void handleLogin(LoginModel token) {
        if (token != null) {
            SpUtils.putString(context, "X-Access-Token", token.getToken());
            SpUtils.putString(context, "id", token.getUser().getId());

            if (token.getUser().getRegisteredStatus() == 1) {
                navigateToMain();
            } else {
                //完善资料页面
                ImproveRecordsActivity.start(context);
                finish();
            }
        } else {
            showToast(R.string.login_fail_try_again);
        }
    }

    private void navigateToMain() {
        hideLoading();
        // Components listening locally for this action are notified of the login before the main
        // screen starts and this activity finishes.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_LOGIN_SUCCESS"));
        MainActivity.start(context);
        finish();
    }
}
