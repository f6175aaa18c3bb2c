/*
 * Supplies EvaluateActivity with the tags and diseases it offers and submits a filled-in
 * evaluation. Each request runs through XApi's API transformer, its scheduler and the activity's
 * lifecycle binding, then reports to the view. Every path, success or failure, hides the loading
 * indicator. The three calls share no state, so their order is up to the view. An evaluation can
 * be submitted whether or not the two lists have loaded.
 */
package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.DiseaseModel;
import com.mivivan.medicalpioneer.model.TagModel;
import com.mivivan.medicalpioneer.ui.home.EvaluateActivity;

import java.util.List;
import java.util.Map;

public class EvaluatePresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<EvaluateActivity> {
    public void loadTags(String customerId) {
        // Tags are requested by customerId alone.
        ApiServiceHolder.getService().getDoctorTags(customerId).compose(XApi.<BaseModel<List<TagModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<TagModel>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<TagModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<List<TagModel>> result) {
                        // The list is shown before the indicator is hidden, and the failure path
                        // uses the same order.
                        getV().showTags(result.result);
                        getV().hideLoading();
                    }
                });
    }

    public void loadDiseases(String city) {
        // Diseases are requested by city alone.
        ApiServiceHolder.getService().getDoctorDiseases(city).compose(XApi.<BaseModel<List<DiseaseModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<DiseaseModel>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<DiseaseModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<List<DiseaseModel>> result) {
                        getV().showDiseases(result.result);
                        getV().hideLoading();
                    }
                });
    }

    public void submitEvaluate(Map<String, Object> params) {
        // params goes to addDoctorEvaluation unchanged, so the caller builds the whole payload.
        ApiServiceHolder.getService().addDoctorEvaluation(params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed submit does not reach onSubmitSuccess, so none of the view's
                        // post-submit handling runs.
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        // The indicator is hidden before onSubmitSuccess runs, so it is already
                        // gone if that callback leaves or changes the screen.
                        getV().hideLoading();
                        getV().onSubmitSuccess();
                    }
                });
    }
}
