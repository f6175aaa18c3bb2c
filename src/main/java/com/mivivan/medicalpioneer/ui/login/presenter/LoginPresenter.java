/*
 * Handles the login screen's two requests and turns their results into LoginActivity actions.
 * sendVerifyCode calls loginByToken with the phone, and loginByCode calls weChatLogin with the
 * code. Both chains apply the API transformer, the scheduler and the lifecycle binding in that
 * order. A successful response passes its LoginModel to handleLoginResult. In loginByCode one
 * error type is not shown; instead the phone and code are sent on to the binding screen.
 */
package com.mivivan.medicalpioneer.ui.login.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.LoginModel;
import com.mivivan.medicalpioneer.ui.login.LoginActivity;

public class LoginPresenter extends XPresent<LoginActivity> {
    public void sendVerifyCode(String phone) {
        // Sends a fixed "1" and the phone to loginByToken. Both callbacks hide loading before
        // anything else, so the indicator is already gone when the view reacts to the result or
        // the error.
        ApiServiceHolder.getService().loginByToken("1", phone)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<LoginModel>>() {
                    @Override
                    public void handleResult(BaseModel<LoginModel> result) {
                        LoginPresenter.this.getV().hideLoading();
                        LoginPresenter.this.getV().handleLoginResult(result.result);
                    }

                    @Override
                    protected void handleError(NetError error) {
                        LoginPresenter.this.getV().hideLoading();
                        LoginPresenter.this.getV().showError(error);
                    }
                });
    }

    public void loginByCode(String phone, String verifyCode) {
        // Only verifyCode is sent; phone is kept by the anonymous observer just so it can be
        // passed to openBinding when that error arrives.
        ApiServiceHolder.getService().weChatLogin(verifyCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<LoginModel>>() {
                    @Override
                    public void handleResult(BaseModel<LoginModel> result) {
                        LoginPresenter.this.getV().handleLoginResult(result.result);
                    }

                    @Override
                    protected void handleError(NetError error) {
                        // 2099: account not bound yet, continue with binding
                        if (error.getType() == 2099) {
                            LoginPresenter.this.getV().openBinding(phone, verifyCode);
                        } else {
                            // Every other error type is shown unchanged; no binding screen opens.
                            LoginPresenter.this.getV().showError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden from onComplete here, after the base class's
                        // completion handling has run.
                        super.onComplete();
                        LoginPresenter.this.getV().hideLoading();
                    }
                });
    }
}
