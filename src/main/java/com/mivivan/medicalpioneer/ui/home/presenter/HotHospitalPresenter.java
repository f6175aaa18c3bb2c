/*
 * Loads one page of hospitals, filtered by two level strings, for HotHospitalActivity. It uses the
 * shared XApi transformer, scheduler and lifecycle chain, and hands the page or the NetError to
 * the view before hiding its loading indicator.
 */
package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.home.HotHospitalActivity;

public class HotHospitalPresenter extends XPresent<HotHospitalActivity> {

    /**
     * 加载热门医院
     */
    public void loadHotHospitals(String leve1, String leve2, int pageNo) {
        // Page size is fixed at 20 here; the presenter keeps no paging state, so pageNo must come
        // from the caller.
        ApiServiceHolder.getService().getHospitalsByType(leve1, leve2, pageNo, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<HospitalModel>>>() {
                    @Override
                    protected void onFail(NetError errCode) {
                        HotHospitalPresenter.this.getV().showError(errCode);
                        HotHospitalPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseModel<BasePageModel<HospitalModel>> result) {
                        // The whole BasePageModel is handed over, leaving records and totals to
                        // the view.
                        HotHospitalPresenter.this.getV().showHospitals(result.result);
                        HotHospitalPresenter.this.getV().hideLoading();
                    }
                });
    }
}
