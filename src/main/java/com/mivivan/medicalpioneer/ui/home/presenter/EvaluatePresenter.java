package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.e_2;
import cn.droidlover.xdroidmvp.net.h;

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
        ApiServiceHolder.getService().getDoctorTags(customerId).compose(h.<BaseModel<List<TagModel>>>g())
                .compose(h.<BaseModel<List<TagModel>>>f())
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
        ApiServiceHolder.getService().getDoctorDiseases(city).compose(h.<BaseModel<List<DiseaseModel>>>g())
                .compose(h.<BaseModel<List<DiseaseModel>>>f())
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
                .compose(h.<BaseModel<Object>>g())
                .compose(h.<BaseModel<Object>>f())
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
