package com.mivivan.medicalpioneer.ui.login.presenter;

import cn.droidlover.xdroidmvp.mvp.e_2;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.ui.login.ImproveRecordsActivity;

import java.util.List;
import java.util.Map;

/**
 * Unlike the other presenters, this one hides loading inside both the success and error handlers,
 * not in onComplete.
 */
public class ImproveRecordsPresenter extends e_2<ImproveRecordsActivity> {
    public void loadCircles() {
        // getCircles is called with null as its only argument, so no filter map is sent.
        ApiServiceHolder.getService().getPopularCircles(null)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<List<CircleModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<CircleModel>> result) {
                        ImproveRecordsPresenter.this.c().showCircles(result.result);
                        // Hide loading after the list is shown, so the indicator covers the gap
                        // until showCircles has run.
                        ImproveRecordsPresenter.this.c().hideLoading();
                    }

                    @Override
                    protected void handleError(cn.droidlover.xdroidmvp.net.e_2 error) {
                        ImproveRecordsPresenter.this.c().showError(error);
                        // Every exit path must call hideLoading, because no onComplete override
                        // exists here.
                        ImproveRecordsPresenter.this.c().hideLoading();
                    }
                });
    }

    public void saveRecords(Map<String, Object> map) {
        ApiServiceHolder.getService().register(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        // goToMain runs before hideLoading; any new success step should also end
                        // with hideLoading.
                        ImproveRecordsPresenter.this.c().goToMain();
                        ImproveRecordsPresenter.this.c().hideLoading();
                    }

                    @Override
                    protected void handleError(cn.droidlover.xdroidmvp.net.e_2 error) {
                        ImproveRecordsPresenter.this.c().showError(error);
                        ImproveRecordsPresenter.this.c().hideLoading();
                    }
                });
    }
}
