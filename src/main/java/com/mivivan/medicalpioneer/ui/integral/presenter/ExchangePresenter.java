/*
 * Drives the redemption screen through four independent server requests and forwards each result
 * or failure to the ExchangeActivity view. Every method builds the same Rx chain: the service
 * call, then the API transformer, the scheduler, and last the view's lifecycle binding. It
 * subscribes with a ResultObserver whose two callbacks both dismiss the view's loading state
 * before reporting. The address, product and account loads only pass their payloads on, while
 * exchange submits the redemption through redeemNow. No state is kept here and nothing orders the
 * calls, so each result reaches the view whenever its own request finishes.
 */
package com.mivivan.medicalpioneer.ui.integral.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.AccountModel;
import com.mivivan.medicalpioneer.model.AddressModel;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.ProductModel;
import com.mivivan.medicalpioneer.ui.integral.ExchangeActivity;

import java.util.Map;

public class ExchangePresenter extends XPresent<ExchangeActivity> {
    public void loadAddress() {
        // The request takes no parameters, so the server picks which address counts as the
        // default; the result payload goes to setAddress as it arrives.
        ApiServiceHolder.getService().getDefaultAddress()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<AddressModel>>() {
                    @Override
                    protected void onError(NetError error) {
                        // Loading is dismissed before showError on both paths, so a failed request
                        // does not leave the view in its loading state.
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<AddressModel> addressModelBaseModel) {
                        getV().dismissLoading();
                        getV().setAddress(addressModelBaseModel.result);
                    }
                });
    }

    public void loadProduct(String id) {
        // id is forwarded to getProductDetails unchanged; nothing here checks it for null or empty
        // before the request is sent.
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
                    public void handleResult(BaseModel<ProductModel> goodsModelBaseModel) {
                        getV().dismissLoading();
                        getV().showProduct(goodsModelBaseModel.result);
                    }
                });
    }

    public void loadAccount(String id) {
        // id is forwarded to getAccountInfo unchanged, and the AccountModel payload goes to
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

    public void exchange(Map<String, Object> map) {
        // The map is sent to redeemNow exactly as the caller built it, so every redemption field
        // must already be in it.
        ApiServiceHolder.getService().redeemNow(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onError(NetError error) {
                        getV().dismissLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<Object> baseModel) {
                        getV().dismissLoading();
                        // The response body is ignored: success alone triggers onExchangeSuccess.
                        getV().onExchangeSuccess();
                    }
                });
    }
}
