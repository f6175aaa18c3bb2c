/*
 * Drives the hospital detail screen: one call fetches a hospital by id for a user, and two calls
 * send a parameter map to the addFocus and cancelFocus endpoints. Each request runs through the
 * same chain of XApi transformers and the view's lifecycle binding. Each then reports back to
 * HospitalDetailActivity, which shows the result or the NetError, and both callbacks of every
 * method here hide its loading indicator.
 */
package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.home.HospitalDetailActivity;

import java.util.Map;

public class HospitalDetailPresenter extends XPresent<HospitalDetailActivity> {

    /**
     * 加载医院详情
     */
    public void loadHospitalDetail(String id, String userId) {
        // The chain order matters. The API transformer first turns failed responses into errors,
        // then the scheduler moves callbacks onto XApi's thread. bindToLifecycle comes last, so
        // the subscription ends with the Activity and no callback reaches a destroyed view.
        ApiServiceHolder.getService().getHospitalDetails(id, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<HospitalModel>>() {
                    @Override
                    protected void onFail(NetError errCode) {
                        // hideLoading follows showError so the indicator the caller started is
                        // cleared on failure as well as on success.
                        HospitalDetailPresenter.this.getV().showError(errCode);
                        HospitalDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseModel<HospitalModel> result) {
                        // result.result is passed on as is, so a null payload reaches showHospital
                        // unchanged.
                        HospitalDetailPresenter.this.getV().showHospital(result.result);
                        HospitalDetailPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * Sends the caller's map unchanged to addFocus; on success the view is switched to its focused
     * state through markFocused.
     */
    public void submitRegistration(Map<String, Object> params) {
        ApiServiceHolder.getService().addFocus(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError errCode) {
                        HospitalDetailPresenter.this.getV().showError(errCode);
                        HospitalDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseModel<Object> result) {
                        HospitalDetailPresenter.this.getV().markFocused();
                        HospitalDetailPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * Mirrors submitRegistration: the map goes to cancelFocus and success calls markUnfocused.
     */
    public void submitConsultation(Map<String, Object> params) {
        ApiServiceHolder.getService().cancelFocus(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError errCode) {
                        HospitalDetailPresenter.this.getV().showError(errCode);
                        HospitalDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseModel<Object> result) {
                        HospitalDetailPresenter.this.getV().markUnfocused();
                        HospitalDetailPresenter.this.getV().hideLoading();
                    }
                });
    }
}
