/*
 * Fetches pages of doctors for DepartmentDoctorActivity, either by city and department or by a
 * keyword search. Each request goes through XApi's API transformer, then its scheduler, then the
 * view's lifecycle binding, and then into a ResultObserver. The observer hands either the error or
 * the page model to the view and always hides the loading indicator. The presenter keeps no state,
 * so each call stands alone, and the view decides how pages combine.
 */
package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.ui.home.DepartmentDoctorActivity;

public class DepartmentDoctorPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<DepartmentDoctorActivity> {
    public void loadDoctors(String city, String departmentId, int offset) {
        // The page size is fixed at 20 and offset is passed as given, so the caller's offset steps
        // must match that size of 20.
        ApiServiceHolder.getService().getDoctorsByDepartment(city, departmentId, offset, 20)
                .compose(XApi.<BaseModel<BasePageModel<DoctorModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<DoctorModel>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<DoctorModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure the error is shown first and the loading indicator is hidden
                        // after it.
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<BasePageModel<DoctorModel>> result) {
                        // result.result is the page model taken out of the response wrapper. It
                        // goes to showDoctors whole, and no items are kept here.
                        getV().showDoctors(result.result);
                        getV().hideLoading();
                    }
                });
    }

    public void searchDoctors(String keyword, String city, String departmentId, int offset) {
        // This uses the same pipeline and page size as loadDoctors, with the keyword added as the
        // first argument.
        ApiServiceHolder.getService().searchDoctorReviews(keyword, city, departmentId, offset, 20)
                .compose(XApi.<BaseModel<BasePageModel<DoctorModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<DoctorModel>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<DoctorModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Here the indicator is hidden before the error or the list is shown,
                        // which is the reverse of loadDoctors.
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<BasePageModel<DoctorModel>> result) {
                        getV().hideLoading();
                        getV().showDoctors(result.result);
                    }
                });
    }
}
