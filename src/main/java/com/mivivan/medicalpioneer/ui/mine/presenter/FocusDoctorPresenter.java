/*
 * Fetches one page of the doctors the user follows for the followed-doctors fragment. The request
 * goes through the API transformer, the scheduler and the fragment's lifecycle. It then ends in
 * showDoctors or showError, and each of these is followed by hideLoading.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.ui.mine.FocusDoctorFragment;

public class FocusDoctorPresenter extends XPresent<FocusDoctorFragment> {

    public void loadDoctors(int page) {
        // The first argument is fixed at 1 here, while FocusHospitalPresenter passes 0 to its own
        // endpoint. The page size is 20, so page 3, for example, asks for the third block of 20.
        ApiServiceHolder.getService().getMyFocusDoctors(1,page,20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<DoctorModel>>>(){

                    @Override
                    public void handleSuccess(BaseModel<BasePageModel<DoctorModel>> model) {
                        FocusDoctorPresenter.this.getV().showDoctors(model.result);
                        FocusDoctorPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        FocusDoctorPresenter.this.getV().showError(result);
                        FocusDoctorPresenter.this.getV().hideLoading();
                    }
                });
    }

}
