package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.mvp.e_2;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.HealthDataModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.mine.HealthRecordActivity;

import java.util.List;
import java.util.Map;

/**
 * Loads the user info and health data for the health record screen, and saves edits to it.
 */
public class HealthRecordPresenter extends e_2<HealthRecordActivity> {

    /**
     * Uses getUserInfo, the same call as the mine screen, and fills the record form from it.
     */
    public void loadRecords() {
        ApiServiceHolder.getService().getUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<UserModel>>(){

                    @Override
                    public void handleSuccess(BaseModel<UserModel> model) {
                        HealthRecordPresenter.this.c().fillUserInfo(model.result);
                        HealthRecordPresenter.this.c().hideLoading();
                    }

                    @Override
                    protected void handleResult(cn.droidlover.xdroidmvp.net.e_2 result) {
                        HealthRecordPresenter.this.c().showError(result);
                        HealthRecordPresenter.this.c().hideLoading();
                    }
                });
    }

    /**
     * Health data comes back as a plain list, not paged, so all entries for the id arrive at once.
     */
    public void loadHealthData(String id) {
        ApiServiceHolder.getService().getHealthDataList(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<List<HealthDataModel>>>(){

                    @Override
                    public void handleSuccess(BaseModel<List<HealthDataModel>> model) {
                        // The list may be empty; showHealthData receives it as is.
                        HealthRecordPresenter.this.c().showHealthData(model.result);
                        HealthRecordPresenter.this.c().hideLoading();
                    }

                    @Override
                    protected void handleResult(cn.droidlover.xdroidmvp.net.e_2 result) {
                        HealthRecordPresenter.this.c().showError(result);
                        HealthRecordPresenter.this.c().hideLoading();
                    }
                });
    }


    /**
     * Saves the record from the given params; the map's keys go to the service unchanged.
     */
    public void saveHealthRecord(Map<String, Object> params) {
        ApiServiceHolder.getService().addUserHealth(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<Object>>() {

                    @Override
                    public void handleSuccess(BaseModel<Object> model) {
                        // On success the view reloads its data, so the screen shows what the
                        // server stored, not the local edits.
                        HealthRecordPresenter.this.c().reloadData();
                        HealthRecordPresenter.this.c().hideLoading();
                    }

                    @Override
                    protected void handleResult(cn.droidlover.xdroidmvp.net.e_2 result) {
                        // On failure nothing is reloaded, so the unsaved input stays on screen.
                        HealthRecordPresenter.this.c().showError(result);
                        HealthRecordPresenter.this.c().hideLoading();
                    }
                });
    }

}
