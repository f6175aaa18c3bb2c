/*
 * Serves the mutual-message fragment with a paged message list and a per-message read marker.
 * Marking a message read calls refreshData on success, which lets the fragment reload its list.
 * Both requests go through the API transformer, the scheduler and the fragment's lifecycle
 * binding.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.MutuallyMessageModel;
import com.mivivan.medicalpioneer.ui.mine.MutuallyMessageFragment;

public class MutuallyMessagePresenter extends XPresent<MutuallyMessageFragment> {

    /**
     * The page size is fixed at 20; the fragment tracks the page number.
     */
    public void loadMutualMessages(int page) {
         ApiServiceHolder.getService().getMessageList(page,20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<MutuallyMessageModel>>>(){

                    @Override
                    public void handleSuccess(BaseModel<BasePageModel<MutuallyMessageModel>> model) {
                        // finishRefresh comes before onDataLoaded or showError, so the refresh
                        // indicator stops before the list or error is shown.
                        MutuallyMessagePresenter.this.getV().finishRefresh();
                        MutuallyMessagePresenter.this.getV().onDataLoaded(model.result);
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        MutuallyMessagePresenter.this.getV().finishRefresh();
                        MutuallyMessagePresenter.this.getV().showError(result);
                    }
                });
    }

    /**
     * id is sent with a second argument of 1, where MessagePresenter sends a null id with 0.
     * Success asks the fragment to refreshData.
     */
    public void markMessageRead(String id) {
        ApiServiceHolder.getService().markMessageRead(id,1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>(){

                    @Override
                    public void handleSuccess(BaseModel<Object> model) {
                        MutuallyMessagePresenter.this.getV().refreshData();
                    }

                    // A failed mark-read is ignored with no error shown and no refresh, so the
                    // list stays as it was.
                    @Override
                    protected void handleResult(NetError result) {
                    }
                });
    }

}
