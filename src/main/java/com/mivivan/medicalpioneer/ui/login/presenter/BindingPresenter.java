/*
 * Runs the binding screen's two network requests and reports each outcome to the attached
 * BindingActivity. Each method gets the service from ApiServiceHolder and applies the API
 * transformer, the scheduler transformer and the view's lifecycle binding, in that order. A
 * ResultObserver then sends success, error or completion to view methods. bindAccount sends a
 * prepared map through sendSms and starts the view's countdown. loginWithCode calls
 * bindWeChatPhone and passes the returned LoginModel to the view. The only state the two methods
 * share is the view reached through getV().
 */
package com.mivivan.medicalpioneer.ui.login.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.LoginModel;
import com.mivivan.medicalpioneer.ui.login.BindingActivity;

import java.util.Map;

public class BindingPresenter extends XPresent<BindingActivity> {
    /**
     * The map goes to sendSms unchanged, so the caller decides its keys. Success starts the view's
     * countdown and an error is shown as the NetError it arrived as.
     */
    public void bindAccount(Map<String, Object> map) {
        ApiServiceHolder.getService().sendSms(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        BindingPresenter.this.getV().startCountdown();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        BindingPresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onComplete() {
                        // super runs first so the base observer's own completion handling is kept,
                        // and only then is the loading indicator hidden.
                        super.onComplete();
                        BindingPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * The four strings and a fixed trailing 1 go to bindWeChatPhone in this order; the view gets
     * only the response's inner result.
     */
    public void loginWithCode(String version, String type, String phone, String verifyCode) {
        ApiServiceHolder.getService().bindWeChatPhone(version, type, phone, verifyCode, 1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<LoginModel>>() {
                    @Override
                    public void handleResult(BaseModel<LoginModel> result) {
                        // Only result.result, the LoginModel inside the wrapper, is handed on; the
                        // wrapper itself goes no further.
                        BindingPresenter.this.getV().handleLogin(result.result);
                    }

                    @Override
                    protected void handleError(NetError error) {
                        BindingPresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        BindingPresenter.this.getV().hideLoading();
                    }
                });
    }
}
