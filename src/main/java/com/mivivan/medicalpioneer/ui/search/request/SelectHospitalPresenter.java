/*
 * Fetches the hospitals of a region, then the departments of a chosen hospital, and hands each
 * list to SelectHospitalActivity. Both requests share the same chain: the service call, the API
 * and scheduler transformers and the lifecycle binding. Each then calls a show method, or
 * showError, followed by hideLoading.
 */
package com.mivivan.medicalpioneer.ui.search.request;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.search.SelectHospitalActivity;

import java.util.List;

public class SelectHospitalPresenter extends XPresent<SelectHospitalActivity> {

    /**
     * region_id goes straight to getDistrictHospitals, and the whole list arrives in one response
     * with no paging.
     */
    public void loadHospitalsByRegion(String region_id) {
        ApiServiceHolder.getService()
                .getDistrictHospitals(region_id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<HospitalModel>>>() {
                    // model.result is handed to the view as received, without filtering or sorting
                    // here.
                    @Override
                    public void handleResult(BaseModel<List<HospitalModel>> model) {
                        getV().showHospitals(model.result);
                        getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        // Both branches end with hideLoading, so the loading state clears whether
                        // the list arrives or the call fails.
                        getV().showError(error);
                        getV().hideLoading();
                    }
                });
    }

    /**
     * rowid is passed unchanged to getHospitalDepartments, and the resulting department list goes
     * to showDepartments.
     */
    public void loadDepartmentsOfHospital(String rowid) {
        ApiServiceHolder.getService()
                .getHospitalDepartments(rowid)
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
}
