/*
 * Feeds RecommendDoctorActivity with two lists: a paged set of recommended doctors and the
 * hospitals of a district. Both requests share the XApi transformer, scheduler and lifecycle
 * chain. Each reports its data or NetError to the view before hiding the loading indicator. leve2
 * serves both calls, as hospitalId for doctors and as the only argument for hospitals.
 */
package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.home.RecommendDoctorActivity;

import java.util.List;

public class RecommendDoctorPresenter extends XPresent<RecommendDoctorActivity> {

    /**
     * 加载推荐医生
     */
    public void loadRecommendDoctors(String leve1, String leve2, int pageNo) {
        // The request map is built inline by double-brace initialization, an anonymous HashMap
        // subclass that captures leve1, leve2 and pageNo, which is why they must be effectively
        // final. leve1 becomes cityId, leve2 becomes hospitalId, and the page size is fixed at 20.
        ApiServiceHolder.getService().getRecommendedDoctors(new java.util.HashMap<String, Object>() {{ put("cityId", leve1); put("hospitalId", leve2); put("pageNo", pageNo); put("pageSize", 20); }})
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<DoctorModel>>>() {
                    @Override
                    protected void onFail(NetError errCode) {
                        RecommendDoctorPresenter.this.getV().showError(errCode);
                        RecommendDoctorPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseModel<BasePageModel<DoctorModel>> result) {
                        RecommendDoctorPresenter.this.getV().showDoctors(result.result);
                        RecommendDoctorPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * 加载推荐医院
     */
    public void loadRecommendHospitals(String leve2) {
        // The response is a plain list rather than a page, so this call takes no paging parameter.
        ApiServiceHolder.getService().getDistrictHospitals(leve2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<HospitalModel>>>() {
                    @Override
                    protected void onFail(NetError errCode) {
                        RecommendDoctorPresenter.this.getV().showError(errCode);
                        RecommendDoctorPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseModel<List<HospitalModel>> result) {
                        RecommendDoctorPresenter.this.getV().showHospitals(result.result);
                        RecommendDoctorPresenter.this.getV().hideLoading();
                    }
                });
    }
}
