/*
 * Fetches data for ExamineFragment: the symptoms to offer as chips and the departments matching a
 * search word. Each request passes through the API result transformer and the scheduler, and is
 * bound to the fragment's lifecycle before its callbacks reach back into the fragment.
 */
package com.mivivan.medicalpioneer.ui.examine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.SymptomModel;
import com.mivivan.medicalpioneer.ui.examine.ExamineFragment;

import java.util.List;

public class ExaminePresenter extends XPresent<ExamineFragment> {

    public void loadSymptoms() {
        ApiServiceHolder.getService()
                .getShowSymptoms()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<SymptomModel>>>() {
                    // A failed symptom load leaves the chip list as it was and shows no error.
                    @Override
                    protected void onFail(NetError error) {
                        // do nothing
                    }

                    @Override
                    public void onSuccess(BaseModel<List<SymptomModel>> baseModel) {
                        getV().showSymptoms(baseModel.result);
                    }
                });
    }

    /**
     * Both callbacks call hideLoading, matching the showLoading in startSearch; success hands over
     * the result list as received.
     */
    public void searchDepartments(String word) {
        ApiServiceHolder.getService()
                .searchSymptomDepartments(word)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<DepartmentModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseModel<List<DepartmentModel>> baseModel) {
                        getV().showDepartments(baseModel.result);
                        getV().hideLoading();
                    }
                });
    }
}
