/*
 * Loads pages of the user's evaluations and deletes one by id for MyYelpActivity, reporting back
 * through getV(). Both requests share the chain of service call, XApi transformer, XApi scheduler
 * and lifecycle binding. The two paths touch the view's progress state differently: loading
 * success calls hideLoading, while loading failure calls finishRefresh.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.YelpModel;
import com.mivivan.medicalpioneer.ui.mine.MyYelpActivity;

public class MyYelpPresenter extends XPresent<MyYelpActivity> {
    public MyYelpPresenter() {
    }

    //加载我的回帖信息
    public void loadMyYelps(int page) {
        // Pages are requested 20 at a time; the caller supplies the page number.
        ApiServiceHolder.getService().getEvaluationPages(page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<YelpModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<BasePageModel<YelpModel>> yelpModelBaseModel) {
                        MyYelpPresenter.this.getV().hideLoading();
                        // hideLoading runs before the page is handed over, and only result, the
                        // page body, is passed on.
                        MyYelpPresenter.this.getV().onYelpsLoaded(yelpModelBaseModel.result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The failure path ends the pull-to-refresh state instead of calling
                        // hideLoading, then reports the error.
                        MyYelpPresenter.this.getV().finishRefresh();
                        MyYelpPresenter.this.getV().showError(error);
                    }
                });
    }

    //删除评论
    public void deleteYelp(String id) {
        ApiServiceHolder.getService().deleteDoctorEvaluation(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> objectBaseModel) {
                        // On success only onDeleteSuccess is called; hideLoading is called only on
                        // the failure path of this request.
                        MyYelpPresenter.this.getV().onDeleteSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        MyYelpPresenter.this.getV().hideLoading();
                        MyYelpPresenter.this.getV().showError(error);
                    }
                });
    }
}
