/*
 * Fetches one page of the user's own assistance posts for the mutual-help activity. The request
 * passes through the API transformer, the scheduler and the activity's lifecycle binding. It then
 * ends in onDataLoaded or showError, and each is followed by hideLoading.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.MutualHelpModel;
import com.mivivan.medicalpioneer.ui.mine.MyMutualHelpActivity;

public class MyMutualHelpPresenter extends XPresent<MyMutualHelpActivity> {

    /**
     * Twenty posts per page, with page forwarded as given; the activity must be attached, because
     * its lifecycle binding is read when the chain is built.
     */
    public void loadMutualHelp(int page) {
        ApiServiceHolder.getService().getMyAssistancePosts(page,20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<MutualHelpModel>>>(){

                    @Override
                    public void handleSuccess(BaseModel<BasePageModel<MutualHelpModel>> model) {
                        MyMutualHelpPresenter.this.getV().onDataLoaded(model.result);
                        MyMutualHelpPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        MyMutualHelpPresenter.this.getV().showError(result);
                        MyMutualHelpPresenter.this.getV().hideLoading();
                    }
                });

    }

}
