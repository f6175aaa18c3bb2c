/*
 * Fetches one page of diseases linked to a symptom and hands it to AllDiseaseActivity.
 * loadDiseases builds the request and passes it through the API transformer, the scheduler and the
 * view's lifecycle binding, in that order. On success or failure it first stops the view's
 * refresh, then shows the page or the error.
 */
package com.mivivan.medicalpioneer.ui.guidance.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.SymptomDiseaseModel;
import com.mivivan.medicalpioneer.ui.guidance.AllDiseaseActivity;

public class AllDiseasePresenter extends XPresent<AllDiseaseActivity> {

    /**
     * Requests page number `page` with a fixed page size of 20 for the given symptom id. The page
     * number goes through unchanged, so the caller keeps track of which page comes next.
     */
    public void loadDiseases(final int page, String id) {
        ApiServiceHolder.getService().getSymptomDiseases(page, 20, id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<SymptomDiseaseModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<BasePageModel<SymptomDiseaseModel>> result) {
                        handleResult(result);
                    }

                    @Override
                    protected void onError(NetError ex) {
                        getV().finishRefresh();
                        getV().showError(ex);
                    }

                    public void handleResult(BaseModel<BasePageModel<SymptomDiseaseModel>> result) {
                        getV().finishRefresh();
                        getV().showDiseases(result.result);
                    }
                });
    }

}
