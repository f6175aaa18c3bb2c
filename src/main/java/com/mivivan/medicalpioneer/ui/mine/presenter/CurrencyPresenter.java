package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.mvp.e_2;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.TaskModel;
import com.mivivan.medicalpioneer.ui.mine.CurrencyFragment;

/**
 * Loads one page of tasks of a given type into the currency fragment.
 */
public class CurrencyPresenter extends e_2<CurrencyFragment> {

    /**
     * The page size is fixed at 20, so callers step page by one and can treat a shorter result as
     * the last page.
     */
    public void loadTasks(String type, int page) {
        ApiServiceHolder.getService().getCompletedTasks(type,page,20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<TaskModel>>>() {
                    @Override
                    public void handleSuccess(BaseModel<BasePageModel<TaskModel>> model) {
                        CurrencyPresenter.this.c().showTasks(model.result);
                        // finishRefresh runs on success and on error, so the refresh indicator
                        // always stops.
                        CurrencyPresenter.this.c().finishRefresh();
                    }

                    @Override
                    protected void handleResult(cn.droidlover.xdroidmvp.net.e_2 result) {
                        CurrencyPresenter.this.c().showError(result);
                        CurrencyPresenter.this.c().finishRefresh();
                    }
                });
    }

}
