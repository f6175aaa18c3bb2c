/*
 * Loads the circle list for the records screen and submits the finished records, reporting back to
 * ImproveRecordsActivity. Both methods use the same chain as the other presenters: the API
 * transformer, then the scheduler, then the lifecycle binding. They override no onComplete, so
 * each success and error callback hides the loading indicator itself.
 */
package com.mivivan.medicalpioneer.ui.login.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.ui.login.ImproveRecordsActivity;

import java.util.List;
import java.util.Map;

public class ImproveRecordsPresenter extends XPresent<ImproveRecordsActivity> {
    public void loadCircles() {
        // getPopularCircles gets null as its only argument, and the resulting list goes to the
        // view unchanged.
        ApiServiceHolder.getService().getPopularCircles(null)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<CircleModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<CircleModel>> result) {
                        // The circles are shown before the indicator is hidden, so the list is in
                        // place when loading disappears.
                        ImproveRecordsPresenter.this.getV().showCircles(result.result);
                        ImproveRecordsPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        // The error path hides loading itself too, because this observer has no
                        // onComplete override to do it.
                        ImproveRecordsPresenter.this.getV().showError(error);
                        ImproveRecordsPresenter.this.getV().hideLoading();
                    }
                });
    }

    public void saveRecords(Map<String, Object> map) {
        // The map is passed to register as it is; on success the view moves on to the main screen
        // and only then hides loading.
        ApiServiceHolder.getService().register(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        ImproveRecordsPresenter.this.getV().goToMain();
                        ImproveRecordsPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        ImproveRecordsPresenter.this.getV().showError(error);
                        ImproveRecordsPresenter.this.getV().hideLoading();
                    }
                });
    }
}
