/*
 * Backs the phone login screen with two requests whose results go to PhoneLoginActivity. register
 * sends a prepared map through sendSms and starts the view's countdown on success. loginByPassword
 * sends a map through loginBySms and passes the returned LoginModel to handleLoginResult. Both use
 * the same chain: API transformer, scheduler, then lifecycle binding. Each shows errors unchanged
 * and hides loading in onComplete after calling super.
 */
package com.mivivan.medicalpioneer.ui.login.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.LoginModel;
import com.mivivan.medicalpioneer.ui.login.PhoneLoginActivity;

import java.util.Map;

public class PhoneLoginPresenter extends XPresent<PhoneLoginActivity> {
    public void register(Map<String, Object> map) {
        // The caller's map is sent unchanged through sendSms; success only starts the countdown
        // and nothing from the response body is used.
        ApiServiceHolder.getService().sendSms(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        PhoneLoginPresenter.this.getV().startCountdown();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        PhoneLoginPresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        PhoneLoginPresenter.this.getV().hideLoading();
                    }
                });
    }

    public void loginByPassword(Map<String, Object> map) {
        // The map goes to loginBySms, and the inner LoginModel of a successful response is handed
        // to the view.
        ApiServiceHolder.getService().loginBySms(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<LoginModel>>() {
                    @Override
                    public void handleResult(BaseModel<LoginModel> result) {
                        PhoneLoginPresenter.this.getV().handleLoginResult(result.result);
                    }

                    @Override
                    protected void handleError(NetError error) {
                        PhoneLoginPresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onComplete() {
                        // super.onComplete runs before hideLoading, matching the other presenters
                        // that finish in onComplete.
                        super.onComplete();
                        PhoneLoginPresenter.this.getV().hideLoading();
                    }
                });
    }
}
