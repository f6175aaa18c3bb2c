/*
 * Serves the sign-in screen with five independent requests: account info, sign status, the reward
 * list, recharge configuration, and the sign-in action itself. Each is built on the same chain of
 * API transformer, scheduler and view lifecycle binding, and each result payload is forwarded to a
 * matching SignActivity method. Every error path dismisses loading before showError, but the
 * sign-in success path reports through showSignSuccess alone. Nothing is cached between calls, so
 * updated data after signing in only appears if the load methods are called again.
 */
package com.mivivan.medicalpioneer.ui.integral.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.AccountModel;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.RechargeConfigModel;
import com.mivivan.medicalpioneer.model.SignModel;
import com.mivivan.medicalpioneer.model.SignRewardModel;
import com.mivivan.medicalpioneer.ui.integral.SignActivity;

import java.util.List;

public class SignPresenter extends XPresent<SignActivity> {
    public void loadAccount(String id) {
        // id is passed to getAccountInfo unchanged, and the AccountModel payload goes to
        // showAccount.
        ApiServiceHolder.getService().getAccountInfo(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<AccountModel>>() {
                    @Override
                    protected void onError(NetError error) {
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<AccountModel> accountModelBaseModel) {
                        getV().dismissLoading();
                        getV().showAccount(accountModelBaseModel.result);
                    }
                });
    }

    public void loadSignStatus() {
        // getUserSignInfo takes no parameters; the SignModel payload reaches showSignInfo
        // untouched.
        ApiServiceHolder.getService().getUserSignInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<SignModel>>() {
                    @Override
                    protected void onError(NetError error) {
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<SignModel> baseModel) {
                        getV().dismissLoading();
                        getV().showSignInfo(baseModel.result);
                    }
                });
    }

    public void loadSignRewards() {
        // Rewards arrive as a list of SignRewardModel and are passed whole to showRewards. Nothing
        // here sorts or filters them, so their order is the order the response carries.
        ApiServiceHolder.getService().getSignRewards()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<SignRewardModel>>>() {
                    @Override
                    protected void onError(NetError error) {
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<List<SignRewardModel>> baseModel) {
                        getV().dismissLoading();
                        getV().showRewards(baseModel.result);
                    }
                });
    }

    public void sign() {
        // signIn takes no arguments, and its response body is ignored; only whether the request
        // succeeded matters.
        ApiServiceHolder.getService().signIn()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onError(NetError error) {
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    // Unlike the error path and every other success path in this class, no
                    // dismissLoading call is made here; showSignSuccess is the only view call.
                    @Override
                    public void handleResult(BaseModel<Object> baseModel) {
                        getV().showSignSuccess();
                    }
                });
    }

    public void loadRechargeConfig() {
        // This is the same request as GoodsDetailPresenter.loadRechargeConfig, but on this view
        // the payload is reported through showRechargeConfig.
        ApiServiceHolder.getService().getRechargeConfig()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<RechargeConfigModel>>() {
                    @Override
                    protected void onError(NetError error) {
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<RechargeConfigModel> model) {
                        getV().dismissLoading();
                        getV().showRechargeConfig(model.result);
                    }
                });
    }
}
