/*
 * Drives ResultActivity with two independent requests: the diseases matching a confirmed symptom
 * for a user, and a page of recommended doctors built from a parameter map the caller supplies.
 * Each call composes the same transformer, scheduler and lifecycle chain and reports back through
 * one of the view's show methods. Neither request depends on the other's result, so they can run
 * at once and finish in either order.
 */
package com.mivivan.medicalpioneer.ui.guidance.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.model.SymptomDiseaseModel;
import com.mivivan.medicalpioneer.ui.guidance.ResultActivity;

import java.util.Map;

public class ResultPresenter extends XPresent<ResultActivity> {

    /**
     * Passes the symptom string and user id straight to the service. On failure the loading
     * indicator is hidden before the error is shown. On success the view receives result.result,
     * the model unwrapped from its BaseModel.
     */
    public void loadSymptomDiseases(String definiteSymptom, int userId) {
        ApiServiceHolder.getService().getDiseaseSymptomInfo(definiteSymptom, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<SymptomDiseaseModel>>() {
                    @Override
                    public void onSuccess(BaseModel<SymptomDiseaseModel> result) {
                        handleResult(result);
                    }

                    @Override
                    protected void onError(NetError ex) {
                        getV().hideLoading();
                        getV().showError(ex);
                    }

                    public void handleResult(BaseModel<SymptomDiseaseModel> result) {
                        getV().showResult(result.result);
                    }
                });
    }

    /**
     * Forwards params as-is, so its keys must match what getRecommendedDoctors expects. Both
     * outcomes hide the loading indicator first, and on success the view gets the whole page
     * object rather than just its item list.
     */
    public void loadDoctors(Map<String, Object> params) {
        ApiServiceHolder.getService().getRecommendedDoctors(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<DoctorModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<BasePageModel<DoctorModel>> result) {
                        handleResult(result);
                    }

                    @Override
                    protected void onError(NetError ex) {
                       getV().hideLoading();
                       getV().showError(ex);
                    }

                    public void handleResult(BaseModel<BasePageModel<DoctorModel>> result) {
                        getV().hideLoading();
                        getV().showDoctors(result.result);
                    }
                });

    }
}
