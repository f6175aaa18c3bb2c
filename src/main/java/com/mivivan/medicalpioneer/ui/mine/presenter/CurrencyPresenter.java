/*
 * Loads one page of completed tasks of a given type and hands it to the currency fragment. The
 * request runs through the API transformer, the scheduler and the fragment's lifecycle binding. A
 * ResultObserver then sends success to showTasks and failure to showError.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.TaskModel;
import com.mivivan.medicalpioneer.ui.mine.CurrencyFragment;

public class CurrencyPresenter extends XPresent<CurrencyFragment> {

    /**
     * getV() is used at once to build the chain, so a fragment must be attached before this is
     * called; the page size is fixed at 20, and the fragment picks the page number.
     */
    public void loadTasks(String type, int page) {
        ApiServiceHolder.getService().getCompletedTasks(type,page,20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<TaskModel>>>() {
                    @Override
                    public void handleSuccess(BaseModel<BasePageModel<TaskModel>> model) {
                        CurrencyPresenter.this.getV().showTasks(model.result);
                        // Both outcomes end with finishRefresh, so a pull-to-refresh indicator
                        // stops whether the load worked or not.
                        CurrencyPresenter.this.getV().finishRefresh();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        CurrencyPresenter.this.getV().showError(result);
                        CurrencyPresenter.this.getV().finishRefresh();
                    }
                });
    }

}
