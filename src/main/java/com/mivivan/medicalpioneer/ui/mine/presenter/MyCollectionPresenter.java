/*
 * Fetches one page of the posts the user has collected for the collection activity. The request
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
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.mine.MyCollectionActivity;

public class MyCollectionPresenter extends XPresent<MyCollectionActivity> {

    /**
     * Twenty posts per page, with page passed through unchanged; the activity must be attached,
     * since its lifecycle binding is read when the chain is built.
     */
    public void loadCollections(int page) {
        ApiServiceHolder.getService().getMyCollectedPosts(page,20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<PostModel>>> () {
                    @Override
                    public void handleSuccess(BaseModel<BasePageModel<PostModel>> model) {
                        MyCollectionPresenter.this.getV().onDataLoaded(model.result);
                        MyCollectionPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        MyCollectionPresenter.this.getV().showError(result);
                        MyCollectionPresenter.this.getV().hideLoading();
                    }
                });
    }

}
