/*
 * Serves SettingPeriodActivity with two network calls that share one pattern. loadPeriod fetches
 * the user's saved period settings and passes them to showData. savePeriod posts a map of changed
 * settings and reports back through onSaveSuccess. Each request runs through the API and scheduler
 * transformers and is bound to the activity's lifecycle. Each ends in hideLoading, on success or
 * after showError on failure, matching the showLoading the activity calls before every request.
 */
package com.mivivan.medicalpioneer.ui.health.presenter;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.PeriodModel;
import com.mivivan.medicalpioneer.ui.health.SettingPeriodActivity;

import java.util.Map;

public class SettingPeriodPresenter extends XPresent<SettingPeriodActivity>{

    /**
     * Uses the same endpoint as BiorhythmCyclePresenter.loadCycle. A null result is passed on, and
     * showData tolerates it.
     */
    public void loadPeriod(String userId) {
        ApiServiceHolder.getService()
            .getPhysiologicCycle(userId)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ResultObserver() {
                @Override
                public void onSuccess(IModel t) {
                    // Unchecked cast from IModel; the generic type is not verified at runtime.
                    handleResult((BaseModel<PeriodModel>) t);
                }

                @Override
                protected void onError(NetError error) {
                    SettingPeriodPresenter.this.getV().showError(error);
                    SettingPeriodPresenter.this.getV().hideLoading();
                }

                public void handleResult(BaseModel<PeriodModel> model) {
                    SettingPeriodPresenter.this.getV().showData(model.result);
                    SettingPeriodPresenter.this.getV().hideLoading();
                }
            });
    }

    /**
     * The map is sent as given; SettingPeriodActivity fills it with one setting key plus userId.
     */
    public void savePeriod(Map<String, Object> map) {
        ApiServiceHolder.getService()
            .addPhysiologicCycle(map)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ResultObserver() {
                @Override
                public void onSuccess(IModel t) {
                    // The response body is never read, so BaseModel<Object> is enough here.
                    handleResult((BaseModel<Object>) t);
                }

                @Override
                protected void onError(NetError error) {
                    // On failure onSaveSuccess is skipped, but the picked value stays in the
                    // activity's text view.
                    SettingPeriodPresenter.this.getV().showError(error);
                    SettingPeriodPresenter.this.getV().hideLoading();
                }

                public void handleResult(BaseModel<Object> model) {
                    SettingPeriodPresenter.this.getV().onSaveSuccess();
                    SettingPeriodPresenter.this.getV().hideLoading();
                }
            });
    }
}
