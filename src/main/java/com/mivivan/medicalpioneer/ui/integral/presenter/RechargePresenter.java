/*
 * Requests payment parameters for a recharge and hands them to RechargeActivity's handlePayment,
 * dismissing loading on both success and failure.
 */
package com.mivivan.medicalpioneer.ui.integral.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.PaymentModel;
import com.mivivan.medicalpioneer.ui.integral.RechargeActivity;

import java.util.Map;

public class RechargePresenter extends XPresent<RechargeActivity> {
    public void recharge(Map<String, Object> map) {
        // Despite the method name, this only fetches payment parameters from getPayParams using
        // the caller-built map. What is done with the PaymentModel is decided by handlePayment in
        // the view.
        ApiServiceHolder.getService().getPayParams(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<PaymentModel>>() {
                    @Override
                    protected void onError(NetError error) {
                        // Loading is cleared before showError, so a failed request does not leave
                        // the screen waiting.
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<PaymentModel> model) {
                        getV().dismissLoading();
                        getV().handlePayment(model.result);
                    }
                });
    }
}
