/*
 * Backs the goods detail screen with three requests: product details, recharge configuration, and
 * a redemption eligibility check whose success calls the view's openExchange. Each request uses
 * the shared chain of API transformer, scheduler and view lifecycle binding. Every path dismisses
 * the view's loading state before reporting. The eligibility check is the only call with branching
 * error handling, and it treats one error type apart from the rest.
 */
package com.mivivan.medicalpioneer.ui.integral.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.ProductModel;
import com.mivivan.medicalpioneer.model.RechargeConfigModel;
import com.mivivan.medicalpioneer.ui.integral.GoodsDetailActivity;

import java.util.Map;

/**
 * Presenter for goods detail. It loads the product and recharge config and checks eligibility.
 */
public class GoodsDetailPresenter extends XPresent<GoodsDetailActivity> {


    public void loadProduct(String id) {
        // id goes to getProductDetails unchanged, and the ProductModel payload is handed to
        // showProduct as it arrives.
        ApiServiceHolder.getService().getProductDetails(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<ProductModel>>() {
                    @Override
                    protected void onError(NetError error) {
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<ProductModel> model) {
                        getV().dismissLoading();
                        getV().showProduct(model.result);
                    }
                });
    }

    /**
     * This only checks eligibility (checkRedemptionEligibility); ExchangePresenter.exchange
     * redeems.
     */
    public void exchange(Map<String,Object> map) {
        // The map is passed to checkRedemptionEligibility as the caller built it. The response
        // body is discarded, since only success or failure matters here.
        ApiServiceHolder.getService().checkRedemptionEligibility(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onError(NetError error) {
                        // dismissLoading runs before the type check, so both the dialog branch and
                        // the generic error branch start with loading cleared.
                        getV().dismissLoading();
                        // error code 4002 gets its own handling in the view
                        if (error.getType() == 4002) {
                            // When error.getType() equals 4002, the generic error display is skipped and
                            // only showInsufficientIntegralDialog runs.
                            getV().showInsufficientIntegralDialog();
                        } else {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void handleResult(BaseModel<Object> model) {
                        getV().dismissLoading();
                        // openExchange is reached only when the eligibility request succeeds; no
                        // error type leads here.
                        getV().openExchange();
                    }
                });
    }

    public void loadRechargeConfig() {
        // This takes no arguments. The config payload goes to setRechargeConfig, and a failure
        // goes through the same generic showError as the product load.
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
                        getV().setRechargeConfig(model.result);
                    }
                });
    }
}
