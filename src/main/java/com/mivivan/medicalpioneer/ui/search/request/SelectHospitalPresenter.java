package com.mivivan.medicalpioneer.ui.search.request;

import cn.droidlover.xdroidmvp.mvp.e_2;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.search.SelectHospitalActivity;

import java.util.List;

/**
 * Presenter for picking a hospital within a region and then one of its departments.
 */
public class SelectHospitalPresenter extends e_2<SelectHospitalActivity> {

    /**
     * Loads all hospitals of the given region in one unpaged list.
     */
    public void loadHospitalsByRegion(String region_id) {
        ApiServiceHolder.getService()
                .getDistrictHospitals(region_id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<List<HospitalModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<HospitalModel>> model) {
                        c().showHospitals(model.result);
                        c().hideLoading();
                    }

                    @Override
                    protected void handleError(cn.droidlover.xdroidmvp.net.e_2 error) {
                        c().showError(error);
                        c().hideLoading();
                    }
                });
    }

    /**
     * Loads the departments of the hospital identified by rowid.
     */
    public void loadDepartmentsOfHospital(String rowid) {
        ApiServiceHolder.getService()
                .getHospitalDepartments(rowid)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<List<DepartmentModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<DepartmentModel>> model) {
                        c().showDepartments(model.result);
                        c().hideLoading();
                    }

                    @Override
                    protected void handleError(cn.droidlover.xdroidmvp.net.e_2 error) {
                        c().showError(error);
                        c().hideLoading();
                    }
                });
    }
}
