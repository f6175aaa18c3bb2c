/*
 * Feeds DoctorFragment with four separate loads: a page of doctors, the hospitals for a city, the
 * main departments and the banners. Each load runs through XApi's API transformer, its scheduler
 * and the fragment's lifecycle binding. The loads handle the loading indicator in different ways.
 * The doctor and hospital loads hide it on both outcomes. The department load hides it only on
 * failure. The banner load never touches it and ignores failures. No state is kept between calls.
 */
package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BannerModel;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.home.DoctorFragment;

import java.util.List;

public class DoctorPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<DoctorFragment> {
    public void loadDoctors(String city, String departmentId, String hospitalId, int offset) {
        // Arguments are sent in the order city, departmentId, hospitalId, offset, and then a fixed
        // page size of 20.
        ApiServiceHolder.getService().searchDoctorReviews(city, departmentId, hospitalId, offset, 20)
                .compose(XApi.<BaseModel<BasePageModel<DoctorModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<DoctorModel>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<DoctorModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The indicator is hidden first and the error is shown after it; the
                        // success path uses the same order.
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

    public void loadHospitals(String city) {
        // This returns the hospital list for the city in a single response, with no paging.
        ApiServiceHolder.getService().getDistrictHospitals(city)
                .compose(XApi.<BaseModel<List<HospitalModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<HospitalModel>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<HospitalModel>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<List<HospitalModel>> result) {
                        getV().hideLoading();
                        // The whole list goes to showHospitals, and nothing is filtered or cached
                        // here.
                        getV().showHospitals(result.result);
                    }
                });
    }

    public void loadDepartments() {
        // This takes no arguments and returns the main department list in one response.
        ApiServiceHolder.getService().getMainDepartments().compose(XApi.<BaseModel<List<DepartmentModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<DepartmentModel>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<DepartmentModel>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<List<DepartmentModel>> result) {
                        // This success path makes no hideLoading call, unlike its own failure
                        // path, so a successful department load leaves the indicator unchanged.
                        getV().showDepartments(result.result);
                    }
                });
    }

    public void loadBanners() {
        ApiServiceHolder.getService().getBanners()
                .compose(XApi.<BaseModel<List<BannerModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<BannerModel>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<BannerModel>>>() {
                    // Banner failures are dropped: no error is shown and the loading state is not
                    // touched, so the view keeps whatever banners it already had.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void handleResult(BaseModel<List<BannerModel>> result) {
                        // The banner list goes to showBanners as it was returned.
                        getV().showBanners(result.result);
                    }
                });
    }
}
