/*
 * Loads the lists a user picks a disease from: common diseases, main departments, and the diseases
 * under one department. Each request uses the shared service, the API and scheduler transformers
 * and the view's lifecycle binding. It then gives its list to SelectDiseaseActivity and hides
 * loading. The common list and the per-department list both arrive through showDiseases, so the
 * view receives them through the same method.
 */
package com.mivivan.medicalpioneer.ui.search.request;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.DiseaseModel;
import com.mivivan.medicalpioneer.ui.search.SelectDiseaseActivity;

import java.util.List;

public class SelectDiseasePresenter extends XPresent<SelectDiseaseActivity> {

    /**
     * Takes no arguments, so every call requests the same common-disease list.
     */
    public void loadDiseases() {
        ApiServiceHolder.getService()
                .getCommonDiseases()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<DiseaseModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<DiseaseModel>> model) {
                        getV().showDiseases(model.result);
                        getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        // On failure the error is shown before loading is hidden, and the same
                        // order holds in the other two requests.
                        getV().showError(error);
                        getV().hideLoading();
                    }
                });
    }

    /**
     * Departments come back as a list of DepartmentModel and go to showDepartments, kept apart
     * from the disease lists.
     */
    public void loadDepartments() {
        ApiServiceHolder.getService()
                .getMainDepartments()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<DepartmentModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<DepartmentModel>> model) {
                        getV().showDepartments(model.result);
                        getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }
                });
    }

    /**
     * type_id is passed to getDiseasesByDepartment unchanged, and the reply goes to showDiseases
     * just like the common list.
     */
    public void loadDiseasesOfDepartment(String type_id) {
        ApiServiceHolder.getService()
                .getDiseasesByDepartment(type_id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<DiseaseModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<DiseaseModel>> model) {
                        getV().showDiseases(model.result);
                        getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }
                });
    }
}
