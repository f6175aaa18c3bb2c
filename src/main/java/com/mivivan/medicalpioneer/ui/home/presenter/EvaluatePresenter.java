package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.e_2;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.DiseaseModel;
import com.mivivan.medicalpioneer.model.TagModel;
import com.mivivan.medicalpioneer.ui.home.EvaluateActivity;

import java.util.List;
import java.util.Map;

/**
 * Backs the evaluation form: the tag and disease choices, then the submission itself.
 */
public class EvaluatePresenter extends cn.droidlover.xdroidmvp.mvp.e_2<EvaluateActivity> {
    /**
     * Tags are requested per customer, so different customers may see different choices.
     */
    public void loadTags(String customerId) {
        ApiServiceHolder.getService().getDoctorTags(customerId).compose(XApi.<BaseModel<List<TagModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<TagModel>>>getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<List<TagModel>>>() {
                    @Override
                    protected void a(e_2 error) {
                        c().showError(error);
                        c().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<List<TagModel>> result) {
                        c().showTags(result.result);
                        c().hideLoading();
                    }
                });
    }

    /**
     * The disease list is requested per city.
     */
    public void loadDiseases(String city) {
        ApiServiceHolder.getService().getDoctorDiseases(city).compose(XApi.<BaseModel<List<DiseaseModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<DiseaseModel>>>getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<List<DiseaseModel>>>() {
                    @Override
                    protected void a(e_2 error) {
                        c().showError(error);
                        c().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<List<DiseaseModel>> result) {
                        c().showDiseases(result.result);
                        c().hideLoading();
                    }
                });
    }

    /**
     * The params map is sent as given; the caller builds every field of the evaluation.
     */
    public void submitEvaluate(Map<String, Object> params) {
        ApiServiceHolder.getService().addDoctorEvaluation(params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void a(e_2 error) {
                        // On failure onSubmitSuccess() is not called, so the form stays open for a
                        // retry.
                        c().showError(error);
                        c().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        // Loading is hidden before onSubmitSuccess(), so a view that closes itself
                        // there has already cleared the indicator.
                        c().hideLoading();
                        c().onSubmitSuccess();
                    }
                });
    }
}
