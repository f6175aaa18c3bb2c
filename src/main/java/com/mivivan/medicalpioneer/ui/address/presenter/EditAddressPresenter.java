/*
 * Serves the address edit screen: it loads the list of areas, creates a new address, and updates
 * an existing one, then reports back to the EditAddressActivity from getV(). Each request goes
 * through the service, XApi's API transformer and scheduler, and the view's lifecycle binding,
 * then reaches a ResultObserver. Every outcome, success or failure, calls hideLoading before the
 * view's own callback. Saving and updating both finish in onSaveSuccess, so the view gets the same
 * signal for a new address and an edited one.
 */
package com.mivivan.medicalpioneer.ui.address.presenter;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.AddressModel;
import com.mivivan.medicalpioneer.model.AreaModel;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.ui.address.EditAddressActivity;

import java.util.List;

public class EditAddressPresenter extends XPresent<EditAddressActivity> {

    public void loadAreas() {
        // The cast fixes the argument's static type to Long, so a plain null can be passed as the
        // parent id and the request asks for areas with no parent given.
        ApiServiceHolder.getService().getAreasByParentId((Long) null)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel data) {
                        // The observer only gets an IModel, so the reply is cast to a list of
                        // areas; the generic part of the cast is unchecked.
                        BaseModel<List<AreaModel>> result = (BaseModel<List<AreaModel>>) data;
                        handleAreas(result);
                    }

                    @Override
                    protected void handleResult(NetError error) {
                        EditAddressPresenter.this.getV().hideLoading();
                        EditAddressPresenter.this.getV().showError(error);
                    }

                    public void handleAreas(BaseModel<List<AreaModel>> result) {
                        EditAddressPresenter.this.getV().hideLoading();
                        // Only the payload list reaches the view, after loading has been hidden.
                        EditAddressPresenter.this.getV().setAreas(result.result);
                    }
                });
    }

    /**
     * Sends the whole AddressModel to addAddress; use updateAddress for an address that already
     * exists.
     */
    public void saveAddress(AddressModel address) {
        ApiServiceHolder.getService().addAddress(address)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel data) {
                        BaseModel<Object> result = (BaseModel<Object>) data;
                        // Nothing in the reply body is read; success alone leads to handleSaved.
                        handleSaved(result);
                    }

                    @Override
                    protected void handleResult(NetError error) {
                        EditAddressPresenter.this.getV().hideLoading();
                        EditAddressPresenter.this.getV().showError(error);
                    }

                    public void handleSaved(BaseModel<Object> result) {
                        EditAddressPresenter.this.getV().hideLoading();
                        EditAddressPresenter.this.getV().onSaveSuccess();
                    }
                });
    }

    /**
     * Mirrors saveAddress but calls updateAddress, and it ends in the same onSaveSuccess callback.
     */
    public void updateAddress(AddressModel address) {
        ApiServiceHolder.getService().updateAddress(address)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel data) {
                        BaseModel<Object> result = (BaseModel<Object>) data;
                        handleUpdated(result);
                    }

                    @Override
                    protected void handleResult(NetError error) {
                        EditAddressPresenter.this.getV().hideLoading();
                        EditAddressPresenter.this.getV().showError(error);
                    }

                    public void handleUpdated(BaseModel<Object> result) {
                        EditAddressPresenter.this.getV().hideLoading();
                        // This is the same callback used after a save, so the view cannot tell the
                        // two cases apart.
                        EditAddressPresenter.this.getV().onSaveSuccess();
                    }
                });
    }

}
