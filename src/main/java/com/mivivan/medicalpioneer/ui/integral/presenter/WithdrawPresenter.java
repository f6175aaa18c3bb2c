/*
 * Drives the withdrawal screen: it loads user info and withdrawal config, requests an SMS code,
 * submits the transfer, and binds a WeChat account. Each request uses the shared chain of API
 * transformer, scheduler and view lifecycle binding, and each reports to WithdrawActivity.
 * submitWithdraw ends loading in onComplete, while the other methods dismiss it inside their
 * callbacks. On the transfer, error type 5006 leads to showWeChatBindDialog. bindAccount is the
 * call that sends an openId and nickname, and nothing in this class chains one call to the next.
 */
package com.mivivan.medicalpioneer.ui.integral.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.model.WithdrawConfigModel;
import com.mivivan.medicalpioneer.ui.integral.WithdrawActivity;

import java.util.Map;

public class WithdrawPresenter extends XPresent<WithdrawActivity> {
    public void loadUserInfo() {
        // getUserInfo takes no parameters, and the UserModel payload goes to showUserInfo.
        ApiServiceHolder.getService().getUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<UserModel>>() {
                    @Override
                    protected void onError(NetError error) {
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<UserModel> userModelBaseModel) {
                        getV().dismissLoading();
                        getV().showUserInfo(userModelBaseModel.result);
                    }
                });
    }

    public void loadWithdrawConfig() {
        // The withdrawal config is fetched separately from user info. The two requests may finish
        // in either order, and the view receives them through separate methods.
        ApiServiceHolder.getService().getWithdrawConfig()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<WithdrawConfigModel>>() {
                    @Override
                    protected void onError(NetError error) {
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<WithdrawConfigModel> model) {
                        getV().dismissLoading();
                        getV().showWithdrawConfig(model.result);
                    }
                });
    }

    /**
     * Unlike the other calls, this one leaves loading dismissal on success to onComplete instead
     * of the result handler.
     */
    public void submitWithdraw(Map<String, Object> map) {
        // The request actually sent is sendSms with the caller's map, and success starts the
        // view's countdown rather than completing a withdrawal; the transfer itself is sent by
        // submitTransfer.
        ApiServiceHolder.getService().sendSms(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onError(NetError error) {
                        // onComplete is not reached on this path, so loading is dismissed here.
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<Object> baseModel) {
                        // No dismissLoading call is made here; the onComplete override below ends
                        // loading after the stream completes.
                        getV().startCountdown();
                    }

                    @Override
                    public void onComplete() {
                        // super.onComplete() is called first, so whatever ResultObserver does on
                        // completion still runs before loading is dismissed.
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    public void submitTransfer(Map<String, Object> map) {
        // The map goes to withdrawSave as the caller built it, and the response body is ignored.
        ApiServiceHolder.getService().withdrawSave(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onError(NetError error) {
                        getV().dismissLoading();
                        // error code 5006 gets its own handling in the view
                        if (error.getType() == 5006) {
                            // When error.getType() equals 5006, only showWeChatBindDialog runs and no
                            // generic error is shown.
                            getV().showWeChatBindDialog();
                        } else {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void handleResult(BaseModel<Object> baseModel) {
                        getV().dismissLoading();
                        // onWithdrawSuccess is reached only when withdrawSave succeeds; both error
                        // branches above end without it.
                        getV().onWithdrawSuccess();
                    }
                });
    }

    public void bindAccount(String openId, String nickName) {
        // openId and nickName are forwarded unchanged, with the fixed value 1 as the middle
        // argument of bindWeChat. Unlike submitTransfer, no error type is handled specially here.
        ApiServiceHolder.getService().bindWeChat(openId, 1, nickName)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onError(NetError error) {
                        // Loading is dismissed before showError, so a failed bind leaves the view
                        // out of its loading state, just as the other generic paths do.
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<Object> baseModel) {
                        getV().dismissLoading();
                        getV().onBindSuccess();
                    }
                });
    }
}
