/*
 * Loads MyMutualHelpFragment's mutual-help posts from getMyAssistancePosts. The page goes to
 * showHelps on success or the error goes to showError on failure, and hideLoading closes both
 * paths.
 */
package com.mivivan.medicalpioneer.ui.community.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.MutualHelpModel;
import com.mivivan.medicalpioneer.ui.community.MyMutualHelpFragment;

public class MyMutualHelpPresenter extends XPresent<MyMutualHelpFragment> {
    public void loadMutualHelp(int creatorType) {
        // creatorType and the fixed 20 are the only arguments, with no page index, so repeated
        // calls send the same request. Unlike the other post feeds, which call finishRefresh, this
        // feed ends with hideLoading.
        ApiServiceHolder.getService().getMyAssistancePosts(creatorType, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<MutualHelpModel>>>() {
                    @Override
                    public void handleResult(BaseModel<BasePageModel<MutualHelpModel>> result) {
                        MyMutualHelpPresenter.this.getV().showHelps(result.result);
                        MyMutualHelpPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        MyMutualHelpPresenter.this.getV().showError(error);
                        MyMutualHelpPresenter.this.getV().hideLoading();
                    }
                });
    }
}
