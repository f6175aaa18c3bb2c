/*
 * Fetches one page of the hospitals the user follows for the followed-hospitals fragment. The
 * request runs through the API transformer, the scheduler and the fragment's lifecycle binding. It
 * then ends in showHospitals or showError, each followed by hideLoading.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.mine.FocusHospitalFragment;

public class FocusHospitalPresenter extends XPresent<FocusHospitalFragment> {

    public void loadHospitals(int page) {
        // The first argument is fixed at 0, unlike the 1 sent for doctors. Pages hold 20 items,
        // and page is passed through unchanged.
        ApiServiceHolder.getService().getMyFocusHospitals(0,page,20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<HospitalModel>>>(){

                    @Override
                    public void handleSuccess(BaseModel<BasePageModel<HospitalModel>> model) {
                        FocusHospitalPresenter.this.getV().showHospitals(model.result);
                        FocusHospitalPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        FocusHospitalPresenter.this.getV().showError(result);
                        FocusHospitalPresenter.this.getV().hideLoading();
                    }
                });
    }

}
