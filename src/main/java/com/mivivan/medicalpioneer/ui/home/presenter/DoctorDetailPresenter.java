/*
 * Drives DoctorDetailActivity with four independent requests: the doctor's details, a page of
 * evaluations, follow and unfollow. Each request runs through XApi's API transformer, its
 * scheduler and the view's lifecycle binding before a ResultObserver reports to the view. Both
 * outcomes end by hiding the loading indicator. The presenter holds no state, so the follow state
 * lives entirely in the view, and it changes only when a follow or unfollow call succeeds.
 */
package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.model.EvaluateModel;
import com.mivivan.medicalpioneer.ui.home.DoctorDetailActivity;

import java.util.Map;

public class DoctorDetailPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<DoctorDetailActivity> {
    public void loadDoctorDetail(String doctorId, String customerId) {
        // doctorId and customerId are forwarded exactly as given; nothing here checks them for
        // null or empty values.
        ApiServiceHolder.getService().getDoctorDetails(doctorId, customerId)
                .compose(XApi.<BaseModel<DoctorModel>>getApiTransformer())
                .compose(XApi.<BaseModel<DoctorModel>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<DoctorModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<DoctorModel> result) {
                        // The detail is shown before the indicator is hidden, which is the same
                        // order as the failure path.
                        getV().showDoctor(result.result);
                        getV().hideLoading();
                    }
                });
    }

    public void loadEvaluates(String doctorId, String customerId, String status, int offset) {
        // status is forwarded unchanged. The page size is fixed at 20, so the caller's offset has
        // to step consistently with 20.
        ApiServiceHolder.getService().getDoctorEvaluations(doctorId, customerId, status, offset, 20)
                .compose(XApi.<BaseModel<BasePageModel<EvaluateModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<EvaluateModel>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<EvaluateModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<BasePageModel<EvaluateModel>> result) {
                        // The whole page model goes to showEvaluates. This presenter keeps no
                        // list, so merging pages is left to the view.
                        getV().showEvaluates(result.result);
                        getV().hideLoading();
                    }
                });
    }

    public void followDoctor(Map<String, Object> params) {
        // params goes to addFocus unchanged. No keys are added here, so the caller must supply
        // every field the request needs.
        ApiServiceHolder.getService().addFocus(params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure makes no state call, so the view's followed state stays as it
                        // was before the request.
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        // The response body is ignored; the call succeeding is enough to switch
                        // the view to the followed state.
                        getV().setFocusedState();
                        getV().hideLoading();
                    }
                });
    }

    public void unfollowDoctor(Map<String, Object> params) {
        // This mirrors followDoctor: params goes unchanged to cancelFocus, and only a success
        // changes the view's state.
        ApiServiceHolder.getService().cancelFocus(params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        // The response body is ignored here too; success alone switches the view
                        // to the unfollowed state.
                        getV().setUnfocusedState();
                        getV().hideLoading();
                    }
                });
    }
}
