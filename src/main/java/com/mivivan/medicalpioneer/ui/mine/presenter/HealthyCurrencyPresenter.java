/*
 * Loads the account record for a given id and shows its balance in the currency activity. The
 * request passes through the API transformer, the scheduler and the activity's lifecycle binding.
 * A success calls showBalance; a failure calls showError; both then call hideLoading.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.AccountModel;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.ui.mine.HealthyCurrencyActivity;

public class HealthyCurrencyPresenter extends XPresent<HealthyCurrencyActivity> {

    /**
     * id is forwarded unchanged, and the activity must be attached when this is called, because
     * its lifecycle binding is taken while the chain is built.
     */
    public void loadAccount(String id) {
        ApiServiceHolder.getService().getAccountInfo(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<AccountModel>> () {
                    @Override
                    public void handleSuccess(BaseModel<AccountModel> model) {
                        HealthyCurrencyPresenter.this.getV().showBalance(model.result);
                        HealthyCurrencyPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        HealthyCurrencyPresenter.this.getV().showError(result);
                        HealthyCurrencyPresenter.this.getV().hideLoading();
                    }

                });
    }
}
