/*
 * Fetches one page of a circle's service articles through getGroupServiceArticle and returns the
 * result or the error to CircleServiceActivity through getV(), after the shared XApi transformer,
 * scheduler and lifecycle stages.
 */
package com.mivivan.medicalpioneer.ui.community.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.ServiceModel;
import com.mivivan.medicalpioneer.ui.community.CircleServiceActivity;

public class CircleServicePresenter extends XPresent<CircleServiceActivity> {
    /**
     * page is forwarded as given, and this presenter keeps no paging state, so the activity has to
     * track and advance the page number.
     */
    public void loadServices(String medicalGroupId, int page) {
        ApiServiceHolder.getService().getGroupServiceArticle(medicalGroupId, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<ServiceModel>>() {
                    @Override
                    public void handleResult(BaseModel<ServiceModel> result) {
                        // hideLoading runs first on both paths, before showService or showError.
                        CircleServicePresenter.this.getV().hideLoading();
                        CircleServicePresenter.this.getV().showService(result.result);
                    }

                    @Override
                    protected void handleError(NetError error) {
                        CircleServicePresenter.this.getV().hideLoading();
                        CircleServicePresenter.this.getV().showError(error);
                    }
                });
    }
}
