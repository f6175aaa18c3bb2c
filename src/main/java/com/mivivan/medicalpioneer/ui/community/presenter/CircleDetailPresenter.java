package com.mivivan.medicalpioneer.ui.community.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;

/**
 * Presenter for CircleDetailActivity; every request chain reports back through getV(), and both
 * success and error paths end by calling hideLoading so the view never stays stuck in a loading
 * state.
 */
public class CircleDetailPresenter extends XPresent<CircleDetailActivity> {
    public void loadCircle(String grloupId, String sessionId) {
        // The three compose(...) stages from XApi and getV().bindToLifecycle() are applied before the observer, the same
        // sequence every presenter here uses; reorder them only across all presenters together.
        ApiServiceHolder.getService().getGroupDetails(grloupId, sessionId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<CircleModel>>() {
                    @Override
                    public void handleResult(BaseModel<CircleModel> result) {
                        // result.result is passed straight to showCircle without a null check, so
                        // the view must accept a missing body.
                        CircleDetailPresenter.this.getV().showCircle(result.result);
                        CircleDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        // Errors go to showError before hideLoading; the observer itself adds no
                        // retry.
                        CircleDetailPresenter.this.getV().showError(error);
                        CircleDetailPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * Leaving a circle only tells the view that join status changed; the circle is not reloaded
     * here.
     */
    public void exitCircle(String grloupId, String sessionId) {
        ApiServiceHolder.getService().quitGroup(grloupId, sessionId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        CircleDetailPresenter.this.getV().onJoinStatusChanged();
                        CircleDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        CircleDetailPresenter.this.getV().showError(error);
                        CircleDetailPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * Joins the circle (joinGroup). It shares the success callback with exitCircle, so the view
     * cannot tell which of the two finished.
     */
    public void dismissCircle(String grloupId, String sessionId) {
        ApiServiceHolder.getService().joinGroup(grloupId, sessionId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        CircleDetailPresenter.this.getV().onJoinStatusChanged();
                        CircleDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        CircleDetailPresenter.this.getV().showError(error);
                        CircleDetailPresenter.this.getV().hideLoading();
                    }
                });
    }
}
