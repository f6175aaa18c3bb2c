/*
 * Supplies SelectCityActivity with area lists from two endpoints. Areas of grade 2 go to
 * onAreasLoaded, and the popular-cities list goes to showAreas. Both requests use the shared XApi
 * transformer, scheduler and lifecycle chain, and both report failures through showError.
 */
package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.AreaModel;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.ui.home.SelectCityActivity;

import java.util.List;

public class SelectCityPresenter extends XPresent<SelectCityActivity> {

    /**
     * 加载所有地区
     */
    public void loadAreas() {
        // The grade is fixed at 2 in this call, so the caller cannot ask for another level.
        ApiServiceHolder.getService().getAreasByGrade(2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<AreaModel>>>() {
                    @Override
                    protected void onFail(NetError errCode) {
                        SelectCityPresenter.this.getV().showError(errCode);
                        SelectCityPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseModel<List<AreaModel>> result) {
                        // onAreasLoaded and showAreas are separate view callbacks, so the two
                        // lists can be handled differently.
                        SelectCityPresenter.this.getV().onAreasLoaded(result.result);
                        SelectCityPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * 加载所有省份
     */
    public void loadProvinces() {
        // Unlike loadAreas, neither callback here calls hideLoading, so this request leaves the
        // loading indicator untouched on both success and failure.
        ApiServiceHolder.getService().getPopularCities()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<AreaModel>>>() {
                    @Override
                    protected void onFail(NetError errCode) {
                        SelectCityPresenter.this.getV().showError(errCode);
                    }

                    @Override
                    public void onSuccess(BaseModel<List<AreaModel>> result) {
                        SelectCityPresenter.this.getV().showAreas(result.result);
                    }
                });
    }
}
