/*
 * Backs the address list screen: it fetches one page of addresses, deletes an address, and marks
 * one as the default, then reports each outcome to the AddressActivity obtained from getV(). All
 * three requests run through the same chain: the service call, XApi's API transformer, XApi's
 * scheduler, the view's lifecycle binding, and a ResultObserver that casts the reply and calls
 * back into the view. A page load ends with finishRefresh, while the two changes end with
 * hideLoading and then finishRefresh2. The presenter keeps no state between calls.
 */
package com.mivivan.medicalpioneer.ui.address.presenter;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.AddressModel;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.ui.address.AddressActivity;

public class AddressPresenter extends XPresent<AddressActivity> {

    /**
     * pageNo goes to the service as given, and the page size is fixed at 20, so the activity alone
     * decides which page comes next.
     */
    public void loadAddresses(int pageNo) {
        ApiServiceHolder.getService().getAddresses(pageNo, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel data) {
                        // The observer only gets an IModel, so the reply is cast to the shape
                        // getAddresses returns; the generic part of the cast is unchecked.
                        BaseModel<BasePageModel<AddressModel>> result = (BaseModel<BasePageModel<AddressModel>>) data;
                        handleAddressPage(result);
                    }

                    @Override
                    protected void handleResult(NetError error) {
                        // finishRefresh runs before showError, so the refresh indicator stops on
                        // failure as well as on success.
                        AddressPresenter.this.getV().finishRefresh();
                        AddressPresenter.this.getV().showError(error);
                    }

                    public void handleAddressPage(BaseModel<BasePageModel<AddressModel>> result) {
                        AddressPresenter.this.getV().finishRefresh();
                        // Only the page payload (result.result) reaches the view, not the
                        // BaseModel wrapper.
                        AddressPresenter.this.getV().onPageLoaded(result.result);
                    }
                });
    }

    /**
     * Sends the delete and does not reload the list here; the follow-up after success is left to
     * the view's finishRefresh2.
     */
    public void deleteAddress(String addressId) {
        ApiServiceHolder.getService().deleteAddress(addressId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel data) {
                        // Nothing in the reply body is read; reaching onSuccess is enough to count
                        // as success.
                        BaseModel<Object> result = (BaseModel<Object>) data;
                        handleAddressPage(result);
                    }

                    @Override
                    protected void handleResult(NetError error) {
                        // Unlike a page load, both paths of a change end with hideLoading instead
                        // of finishRefresh.
                        AddressPresenter.this.getV().hideLoading();
                        AddressPresenter.this.getV().showError(error);
                    }

                    public void handleAddressPage(BaseModel<Object> result) {
                        AddressPresenter.this.getV().hideLoading();
                        AddressPresenter.this.getV().finishRefresh2();
                    }
                });
    }

    /**
     * Same flow as deleteAddress: one request by addressId, then hideLoading, then finishRefresh2
     * on success or showError on failure.
     */
    public void setDefaultAddress(String addressId) {
        ApiServiceHolder.getService().setDefaultAddress(addressId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel data) {
                        BaseModel<Object> result = (BaseModel<Object>) data;
                        handleAddressPage(result);
                    }

                    @Override
                    protected void handleResult(NetError error) {
                        AddressPresenter.this.getV().hideLoading();
                        AddressPresenter.this.getV().showError(error);
                    }

                    public void handleAddressPage(BaseModel<Object> result) {
                        AddressPresenter.this.getV().hideLoading();
                        AddressPresenter.this.getV().finishRefresh2();
                    }
                });
    }

}
