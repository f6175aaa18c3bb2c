/*
 * Backs the health-record activity with three independent requests. The first loads the user's
 * profile, the second loads the health data list for an id, and the third saves a new health
 * entry. Each one uses the same chain of API transformer, scheduler and activity lifecycle
 * binding. Every success and failure path ends with hideLoading, so the activity can show one
 * loading state for any of them.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.HealthDataModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.mine.HealthRecordActivity;

import java.util.List;
import java.util.Map;

public class HealthRecordPresenter extends XPresent<HealthRecordActivity> {

    /**
     * Despite the name, this requests the user info endpoint and hands the UserModel to
     * fillUserInfo; no record list is fetched here.
     */
    public void loadRecords() {
        ApiServiceHolder.getService().getUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<UserModel>>(){

                    @Override
                    public void handleSuccess(BaseModel<UserModel> model) {
                        HealthRecordPresenter.this.getV().fillUserInfo(model.result);
                        HealthRecordPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        HealthRecordPresenter.this.getV().showError(result);
                        HealthRecordPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * id is sent as given to the health data endpoint; the resulting list, which may be empty, is
     * passed straight to showHealthData.
     */
    public void loadHealthData(String id) {
        ApiServiceHolder.getService().getHealthDataList(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<HealthDataModel>>>(){

                    @Override
                    public void handleSuccess(BaseModel<List<HealthDataModel>> model) {
                        HealthRecordPresenter.this.getV().showHealthData(model.result);
                        HealthRecordPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        HealthRecordPresenter.this.getV().showError(result);
                        HealthRecordPresenter.this.getV().hideLoading();
                    }
                });
    }


    /**
     * After a successful save the activity's reloadData runs before hideLoading; the saved entry
     * is not returned to the view, so it appears only through that reload.
     */
    public void saveHealthRecord(Map<String, Object> params) {
        ApiServiceHolder.getService().addUserHealth(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {

                    @Override
                    public void handleSuccess(BaseModel<Object> model) {
                        HealthRecordPresenter.this.getV().reloadData();
                        HealthRecordPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        HealthRecordPresenter.this.getV().showError(result);
                        HealthRecordPresenter.this.getV().hideLoading();
                    }
                });
    }

}
